/*
 * Launches MainActivity under Robolectric against a local registration server started as a
 * separate Java process. Each test checks the line the server printed for the request and whether
 * the first-time flag changed. The server process and its output reader are shared by all tests in
 * the class.
 */
package com.lorbetix.zanado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.lorbetix.zanado.web.SaveData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process server;
    private static BufferedReader serverOut;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from zanado.baseurl, so the server listens where the app's URLs point.
        String port = "" + URI.create(System.getProperty("zanado.baseurl")).getPort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/DeviceApi.java", port).start();
        serverOut = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Reading the startup line blocks until the server has bound its port, so no test sends a
        // request too early.
        assertEquals("listening on " + port, serverOut.readLine());
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private String start(String androidId) throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // Pausing the AsyncTask executor keeps the registration task queued until runAll, so the
        // test decides when it runs.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Settings.Secure.putString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Robolectric.buildActivity(MainActivity.class).setup();
        // runAll returns 0 when MainActivity queued no task, which is the case once the first-time
        // flag is false.
        if (background.runAll() == 0) {
            return null;
        }
        // Idling the main looper runs the work the task posted back to the main thread before the
        // server's output is read.
        shadowOf(Looper.getMainLooper()).idle();
        return serverOut.ready() ? serverOut.readLine() : "no request";
    }

    @Test
    public void firstStartRegistersThePhoneOnce() throws Exception {
        assertEquals("device_id=x model=" + Build.MODEL + " -> {\"status\":true}", start("x"));
        assertFalse(SaveData.getInstance(App.context).isFirstTime());
        // A second launch after a successful registration queues no task, so start returns null.
        assertEquals(null, start("x"));
    }

    @Test
    public void refusedRegistrationStaysFirstTime() throws Exception {
        // With an empty Android ID the server answers status false, and the flag stays true.
        assertEquals("device_id= model=" + Build.MODEL + " -> {\"status\":false}", start(""));
        assertTrue(SaveData.getInstance(App.context).isFirstTime());
    }
}
