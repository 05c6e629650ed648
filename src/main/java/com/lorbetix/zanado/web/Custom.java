/*
 * Static helpers that read the device's Android ID and turn a whole input stream into one UTF-8
 * string.
 */
package com.lorbetix.zanado.web;

import android.content.Context;
import android.provider.Settings;

import java.io.InputStream;
import java.util.Scanner;

public class Custom {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String convertInputStreamToString(InputStream inputStream) {
        // The \A delimiter matches only at the start of input, so one next() returns everything;
        // an empty stream yields an empty string.
        Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }
}
