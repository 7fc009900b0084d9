/*
 * Stand-in for the LiteHttp library's client, which no package registry serves: only the two
 * members that the app calls. It does a real GET through Apache HttpClient.
 */
package com.litesuits.http;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class LiteHttpClient {

	private LiteHttpClient() {
	}

	public static LiteHttpClient newApacheHttpClient(Context context) {
		return new LiteHttpClient();
	}

	/** The response body as text, or null when the request fails. */
	public String get(String url) {
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
