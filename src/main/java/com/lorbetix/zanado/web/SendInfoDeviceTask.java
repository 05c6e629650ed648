/*
 * Sends device details to a server off the main thread and records success locally. doInBackground
 * form-encodes the map given to the constructor, writes it as the request body to the first URL
 * passed to execute, and returns the reply text. onPostExecute parses that text as JSON and, when
 * its status is true, clears the first-time flag held by SaveData.
 */
package com.lorbetix.zanado.web;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class SendInfoDeviceTask extends AsyncTask<String, Void, String> {
    private Context mContext;

    public SendInfoDeviceTask(Context context, HashMap<String, String> optionpost) {
        mContext = context;
        optionPost = optionpost;
    }

    HashMap<String, String> optionPost;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... urls) {
        String result = "";
        try {
            // Both the connect wait and the read wait are capped at 3000 ms, so a slow server ends
            // the task with an empty result.
            int TIMEOUT_VALUE = 3000;
            String data = "";
            Set<String> keys = optionPost.keySet();

            for (String key : keys) {
                // Entries with null values are dropped, so {a: "x y", b: null} yields the body
                // a=x+y.
                if (optionPost.get(key) == null) {
                    continue;
                }
                if (!data.equals("")) {
                    data += "&";
                }
                data += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(optionPost.get(key), "UTF-8");
            }

            try {

                URL url = new URL(urls[0]);
                URLConnection conn = url.openConnection();
                //Set The Time To Get Connected
                conn.setConnectTimeout(TIMEOUT_VALUE);
                conn.setReadTimeout(TIMEOUT_VALUE);
                // Enabling output makes the connection send a request body. That body must be
                // written and closed before getInputStream, which then reads the reply.
                conn.setDoOutput(true);

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                wr.close();

                Log.d("lanvo","SendInfoDeviceTask::data::" + data);

                // get stream
                InputStream inputStream = conn.getInputStream();
                if (inputStream != null) {
                    return Custom.convertInputStreamToString(inputStream);
                }

            } catch (Exception e) {

            }
        } catch (IOException e) {
        }
        // Reached when any step throws or the stream is null, so the caller gets an empty string.
        return result;
    }

    @Override
    protected void onPostExecute(String string) {
        if (!string.equals("")) {
            try {
                JSONObject obj = new JSONObject(string);
                // A status that is missing or is not a Boolean throws here, is caught, and leaves
                // the flag unchanged.
                Boolean status = (Boolean) obj.get("status");
                if (status) {
                    SaveData.getInstance(mContext).setFirstTime(false);
                }
            } catch (Exception ex) {
            }
        }
    }
}
