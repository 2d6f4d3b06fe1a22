// Stand-in for com.dv.Utils.DvSharedPreferences (dv utility library): static access to one SharedPreferences file.
package com.dv.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DvSharedPreferences {

    private static SharedPreferences sp;

    public static void init(Context context) {
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences("dv_shared_preferences", Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
