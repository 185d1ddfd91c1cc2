package com.melnolin.mesogjuhet.Model;

/** One phrase: its native (Albanian) and its foreign text. */
public class PhrasesJSON {

    private final String nativeW;
    private final String foreignW;

    public PhrasesJSON(String nativeW, String foreignW) {
        this.nativeW = nativeW;
        this.foreignW = foreignW;
    }

    public String getNativeW() {
        return nativeW;
    }

    public String getForeignW() {
        return foreignW;
    }

    // Shown in the start's list of phrases.
    @Override
    public String toString() {
        return nativeW + " – " + foreignW;
    }
}
