package com.melnolin.mesogjuhet.Util;

import android.content.Context;

import com.melnolin.mesogjuhet.Model.PhrasesJSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public class MethodCalled {

    private final Context context;

    public MethodCalled(Context context) {
        this.context = context;
    }

    /**
     * Reads the phrases of one level from a JSON file in assets, where each level key holds a list
     * of [native, foreign] pairs.
     */
    public ArrayList < PhrasesJSON > lexoFjalite(String skedari, String niveli) {
        ArrayList < PhrasesJSON > fjalite = new ArrayList < >();
        try (InputStream in = context.getAssets().open(skedari)) {
            JSONArray lista = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(niveli);
            for (int i = 0; i < lista.length(); i++) {
                fjalite.add(new PhrasesJSON(lista.getJSONArray(i).getString(0), lista.getJSONArray(i).getString(1)));
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
        return fjalite;
    }
}
