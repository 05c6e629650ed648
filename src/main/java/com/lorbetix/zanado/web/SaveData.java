/*
 * Wraps the private "zanado" shared preferences to hold a first-time flag that reads true until
 * stored otherwise; each getInstance call builds a fresh wrapper over the same preferences.
 */
package com.lorbetix.zanado.web;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveData {
    private SharedPreferences preferences;

    private SaveData(Context context) {
        preferences = context.getSharedPreferences("zanado", Context.MODE_PRIVATE);
    }

    public static SaveData getInstance(Context context) {
        return new SaveData(context);
    }

    public boolean isFirstTime() {
        return preferences.getBoolean("first_time", true);
    }

    public void setFirstTime(boolean firstTime) {
        preferences.edit().putBoolean("first_time", firstTime).apply();
    }
}
