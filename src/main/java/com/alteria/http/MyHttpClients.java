/*
 * Builds the HTTP client for each request, with both the connect and the read timeout set to 10
 * seconds.
 */
package com.alteria.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MyHttpClients {
	/**
	 * Milliseconds: 10000 means 10 seconds.
	 */
	private static final int TIMEOUT = 10000;

	/** 每次请求一个新的客户端，连接与读取各限时 10 秒 */
	public static HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		// A new DefaultHttpClient is made on every call, so its connections and cookies are never
		// shared with other requests.
		return new DefaultHttpClient(params);
	}
}
