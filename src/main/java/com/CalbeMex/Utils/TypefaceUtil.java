package com.CalbeMex.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Replaces the system default Typeface held in the static field named defaultFontName (such as
     * "SERIF") with the font read from the app's assets.
     */
    public static void overrideFont(Context context, String defaultFontName, String assetFontFile) {
        try {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), assetFontFile);
            Field field = Typeface.class.getDeclaredField(defaultFontName);
            field.setAccessible(true);
            field.set(null, customFont);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set custom font " + assetFontFile + " instead of " + defaultFontName);
        }
    }
}
