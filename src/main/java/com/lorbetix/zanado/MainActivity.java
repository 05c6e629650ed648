/*
 * On creation, while the stored first-time flag is still set, sends the device's Android ID and
 * model to the senddeviceinfo endpoint through a background task.
 */
package com.lorbetix.zanado;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.lorbetix.zanado.web.Custom;
import com.lorbetix.zanado.web.SaveData;
import com.lorbetix.zanado.web.SendInfoDeviceTask;
import com.lorbetix.zanado.web.Urlbase;

import java.util.HashMap;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SaveData.getInstance(this).isFirstTime()) {
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("device_id", Custom.getDeviceId(this));
            info.put("model", Build.MODEL);
            // execute hands the request to a background task, so onCreate returns before the
            // server answers.
            new SendInfoDeviceTask(this, info).execute(new Urlbase().getUrl("senddeviceinfo"));
        }
    }
}
