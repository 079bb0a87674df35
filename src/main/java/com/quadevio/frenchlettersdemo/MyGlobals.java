/*
 * Reads and writes int values in a named private SharedPreferences file. A key that was never
 * written reads as 0, so increaseIntPref on a new key stores 1 and returns 1.
 */
package com.quadevio.frenchlettersdemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in the app's private preferences.
 */
public class MyGlobals {

    public static int getIntFromPref(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setIntInPref(Context context, String prefsName, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // commit() writes synchronously, so a read made right after it sees the new value.
        prefs.edit().putInt(key, value).commit();
    }

    /** Stores the value plus one and returns it. */
    public static int increaseIntPref(Context context, String prefsName, String key) {
        int value = getIntFromPref(context, prefsName, key) + 1;
        setIntInPref(context, prefsName, key, value);
        return value;
    }
}
