package com.zenvafen.technology;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypeFaceUtil {

    /**
     * Loads a font from the app's assets and puts it in place of the Typeface field with the given
     * name (such as "DEFAULT"), so views that use that typeface show the font.
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride,
                                    String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(),
                    customFontFileNameInAssets);
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Log.e("TypeFaceUtil", "Can not set " + defaultFontNameToOverride + " to "
                    + customFontFileNameInAssets, e);
        }
    }
}
