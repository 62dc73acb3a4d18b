/*
 * Stores and reads typed values through SharedPreferences, with one getter and setter per type
 * plus remove. Each call looks up the preferences again from the given Context, so any Context of
 * the app reaches the same data.
 */
package com.daldevo.mnhszz.vivo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * All values go to the one private "config" preferences file, so every method here shares the same
 * store and keys.
 */
public class Preutils {

    public static void putboolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        // commit() writes to disk synchronously and blocks the calling thread until the write is
        // done. Its boolean result is ignored, so a failed write goes unnoticed.
        edit.putBoolean(key, value).commit();
    }

    public static boolean getboolean(Context context, String key, boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // defValue is returned when the key is absent. Reading a key that was stored as another
        // type throws ClassCastException.
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putstring(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.putString(key, value).commit();
    }

    public static String getstring(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static void putint(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.putInt(key, value).commit();
    }

    public static int getint(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * Removing a key that is not stored leaves the file as it was.
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        Editor edit = sharedPreferences.edit();
        edit.remove(key).commit();
    }
}
