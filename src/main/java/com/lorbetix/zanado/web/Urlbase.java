/*
 * Builds request URLs for the server's endpoints. Callers add query parameters with setParameters,
 * which URL-encodes each name and value into a map on the instance. They then call getUrl with an
 * endpoint keyword, which appends the matching path to BASEURL, adds the device id, and joins the
 * stored pairs into a query string. The map persists on the instance, so parameters set before one
 * getUrl call stay for later calls.
 */
package com.lorbetix.zanado.web;

import com.lorbetix.zanado.App;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

public class Urlbase {
	/**
	 * The server root comes from the zanado.baseurl system property when it is set, otherwise from
	 * the built-in default, and every path below is appended to it.
	 */
	public final static String BASEURL = System.getProperty("zanado.baseurl", "http://203.0.113.26/");
	public final static String CUSTOMERLOGINURL = "customer/api.php";
	public final static String LISTPRODUCTURL = "product_km/api.php";
	public final static String ORDERVIEWURL = "order/api.php";
	public final static String CHECKOUTURL = "checkout/api.php";
	public final static String DETAILPRODUCTURL = "product/api.php";
	public final static String NOTIFYHTMLURL = "notify/index.html";
	public final static String ADDRESSURL = "address/api.php";
	public final static String SENDOTPORDERURL = "order/confirmorder/api.php";
	public final static String GETVERSIONURL = "version/android.html";
	public final static String CATURL = "cat/api.php";
	public final static String SENDDEVICEINFO = "device/api.php";
	public final static String SENDCARTURL = "cart/api.php";
	public final static String SENDEMAILORDERURL = "customer/updateemailorder/api.php";

	public void setParameters(String name, String values) {

		// Empty names are ignored, and a repeated name replaces its earlier value.
		if (!name.equals("")) {
			String n;
			String v;
			try {
				n = URLEncoder.encode(name, "utf-8");
				v = URLEncoder.encode(values, "utf-8");
				query.put(n, v);
			} catch (UnsupportedEncodingException e) {
			}
		}
	}

	public HashMap<String, String> getQuery() {
		return query;
	}

	private HashMap<String, String> query = new HashMap<String, String>();

	public String getUrl(String type) {
		String url = Urlbase.BASEURL;
		// Matching ignores case, and any keyword not listed falls through to the product list
		// path.
		String t = type.toLowerCase();
		switch (t) {
		case "customerlogin":
			url += Urlbase.CUSTOMERLOGINURL;
			break;
		case "vieworder":
			url += Urlbase.ORDERVIEWURL;
			break;
		case "detail":
			url += Urlbase.DETAILPRODUCTURL;
			break;
		case "notifyhtml":
			url += Urlbase.NOTIFYHTMLURL;
			break;
		case "address":
			url += Urlbase.ADDRESSURL;
			break;
		case "sendotporder":
			url += Urlbase.SENDOTPORDERURL;
			break;
		case "getversion":
			url += Urlbase.GETVERSIONURL;
			break;
		case "cat":
			url += Urlbase.CATURL;
			break;
		case "senddeviceinfo":
			url += Urlbase.SENDDEVICEINFO;
			break;
		case "sendcart":
			url += Urlbase.SENDCARTURL;
			break;
		case "checkout":
			url += Urlbase.CHECKOUTURL;
			break;
		case "sendemailorder":
			url += Urlbase.SENDEMAILORDERURL;
			break;
		default:
			url += Urlbase.LISTPRODUCTURL;
			break;
		}
		// Stored under device_id on each call, replacing any earlier value.
		if (App.context != null) {
			setParameters("device_id", Custom.getDeviceId(App.context));
		}
		String queryurl = "";
		Set<String> keys = this.query.keySet();
		for (String key : keys) {
			// Values were encoded when stored, so they are joined as they are. Empty values are
			// skipped, and pair order follows HashMap iteration, so it is not fixed.
			if (this.query.get(key).equals("")) {
				continue;
			}
			if (!queryurl.equals("")) {
				queryurl += "&";
			}
			queryurl += key + "=" + this.query.get(key);
		}
		if (!queryurl.equals("")) {
			url += "?" + queryurl;
		}
		return url;
	}

}
