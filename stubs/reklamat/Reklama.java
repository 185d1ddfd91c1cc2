/*
 * Stand-in for the ad network, which is not rebuilt here. An ad loads a second after it is asked
 * for; shown, it is a blank full-screen popup whose X closes it and calls back.
 */
package reklamat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class Reklama {

    private boolean eNgarkuar;

    public Reklama() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> eNgarkuar = true, 1000);
    }

    public boolean eshteNgarkuar() {
        return eNgarkuar;
    }

    public void shfaq(Activity activity, Runnable kurMbyllet) {
        Dialog ekrani = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout pamja = new FrameLayout(activity);
        Button x = new Button(activity);
        x.setText("X");
        x.setOnClickListener(v -> {
            ekrani.dismiss();
            kurMbyllet.run();
        });
        pamja.addView(x, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        ekrani.setContentView(pamja);
        ekrani.setCancelable(false);
        ekrani.show();
    }
}
