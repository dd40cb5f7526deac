/*
 * Application class that, at startup, records whether the default display is taller than 1280
 * pixels. It also turns drawable names into resource ids for the screens.
 */
package com.quiz.general;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

public class Application extends MultiDexApplication {

    public static boolean bigNative;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if( wm != null ) {
            wm.getDefaultDisplay().getMetrics(metrics);
            bigNative = metrics.heightPixels > 1280;
        }
    }

    public static int getRes(String name, Context context){
        // Returns 0 when this package has no drawable of that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
