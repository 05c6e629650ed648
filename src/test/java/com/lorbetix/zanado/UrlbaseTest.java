/*
 * Checks how Urlbase builds URLs: the base URL, the lowercased name and api.php, then UTF-8
 * form-encoded query parameters plus the device_id.
 */
package com.lorbetix.zanado;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.lorbetix.zanado.web.Urlbase;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlbaseTest {
    @Test
    public void buildsEndpointWithEncodedParametersAndDeviceId() {
        Settings.Secure.putString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID, "p1");
        Urlbase urlbase = new Urlbase();
        urlbase.setParameters("q", "áo đỏ");
        // The expected set shows that a pair with an empty value or an empty key is left out of
        // the query.
        urlbase.setParameters("empty", "");
        urlbase.setParameters("", "x");
        String[] url = urlbase.getUrl("Cat").split("\\?");
        assertEquals(System.getProperty("zanado.baseurl") + "cat/api.php", url[0]);
        // The halves are compared as sets because the order of the query parameters is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("q=%C3%A1o+%C4%91%E1%BB%8F", "device_id=p1")),
                new HashSet<>(Arrays.asList(url[1].split("&"))));
        // A name with no known mapping falls back to the product_km endpoint, which carries only
        // device_id.
        assertEquals(Urlbase.BASEURL + "product_km/api.php?device_id=p1", new Urlbase().getUrl("nothing"));
    }
}
