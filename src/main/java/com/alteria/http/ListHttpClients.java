/*
 * Builds a GET URL from ApiConfig.SERVER_HEADER, a caller-supplied path and a map of query values,
 * fetches it through the client returned by MyHttpClients.getHttpClient(), and returns the
 * response body as a string. All five public methods repeat the same steps and differ only in what
 * they print to standard output. Each returns the body on success. It returns "-1" when the thrown
 * exception's text contains "refused", and null for any other failure, so callers must handle both
 * failure values.
 */
package com.alteria.http;

import android.content.Context;
import android.net.Uri;

import com.alteria.config.ApiConfig;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class ListHttpClients {
	
	//资讯动态界面-抗癌
	public static String AnticanhttpGet(Context context, String path,
			ConcurrentHashMap<String, Object> map) {
		//创建一个客户端对象
		HttpClient httpclient = MyHttpClients.getHttpClient();
		String content = null;

		// 创建一个get抓取对象
		StringBuffer url = new StringBuffer(ApiConfig.SERVER_HEADER)
				.append(path);
		
		// No "?" or "&" is inserted between path and the first pair, so path must already end with
		// one for a well-formed query; e.g. path "list?" with {page=2} gives SERVER_HEADER +
		// "list?page=2".
		if (map != null) {
			Set<String> keys = ((AbstractMap) map).keySet();
			// Pairs follow the ConcurrentHashMap's iteration order, which is unspecified, so the
			// server must not depend on parameter order. Only values go through Uri.encode, e.g.
			// {q="a b"} becomes "q=a%20b"; keys are appended as they are and must already be
			// URL-safe.
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = it.next();
				url.append(key).append("=").append(Uri.encode(String.valueOf(map.get(key)))).append("&");
			}
			// Drops the "&" left after the last pair, turning "page=2&size=10&" into
			// "page=2&size=10".
			url.deleteCharAt(url.length() - 1);
		}
		HttpGet get = new HttpGet(url.toString());
		System.out.println("AnticanhttpGet="+url.toString());
		try {
			// Blocks the calling thread until the response arrives.
			HttpResponse response = httpclient.execute(get);
			HttpEntity httpEntity = response.getEntity();
			// The HTTP status code is not inspected, so an error page's body is returned the same
			// way as a normal body.
			content = EntityUtils.toString(httpEntity);
			if (content != null) {
				return content;
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The match is on the exception's text, such as a ConnectException whose message says
			// the connection was refused. This lets callers tell an unreachable server ("-1")
			// apart from other failures (null).
			if(e.toString().contains("refused")){
				return "-1";
			}
		}

		// Reached after any exception whose text lacks "refused".
		return null;
	}
	
	//资讯动态界面-个人
	public static String PersonalhttpGet(Context context, String path,
			ConcurrentHashMap<String, Object> map) {
		//创建一个客户端对象
		HttpClient httpclient = MyHttpClients.getHttpClient();
		String content = null;

		// 创建一个get抓取对象
		StringBuffer url = new StringBuffer(ApiConfig.SERVER_HEADER)
				.append(path);
		
		if (map != null) {
			Set<String> keys = ((AbstractMap) map).keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = it.next();
				url.append(key).append("=").append(Uri.encode(String.valueOf(map.get(key)))).append("&");
			}
			url.deleteCharAt(url.length() - 1);
		}
		HttpGet get = new HttpGet(url.toString());
		// Logs the full URL, including every encoded query value, to standard output before
		// sending.
		System.out.println("个人界面+"+url.toString());
		try {
			HttpResponse response = httpclient.execute(get);
			HttpEntity httpEntity = response.getEntity();
			content = EntityUtils.toString(httpEntity);
			if (content != null) {
				return content;
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(e.toString().contains("refused")){
				return "-1";
			}
		}

		return null;
	}
	//意见反馈界面
	public static String FeedbackhttpGet(Context context, String path,
			ConcurrentHashMap<String, Object> map) {
		//创建一个客户端对象
		HttpClient httpclient = MyHttpClients.getHttpClient();
		String content = null;

		// 创建一个get抓取对象
		StringBuffer url = new StringBuffer(ApiConfig.SERVER_HEADER)
				.append(path);
	
		// Same query building as AnticanhttpGet: path must end with a separator, and the pair
		// order follows the map.
		if (map != null) {
			Set<String> keys = ((AbstractMap) map).keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = it.next();
				url.append(key).append("=").append(Uri.encode(String.valueOf(map.get(key)))).append("&");
			}
			url.deleteCharAt(url.length() - 1);
		}
		// Sends without logging the URL; the fetch and the "-1"/null error mapping match the other
		// methods.
		HttpGet get = new HttpGet(url.toString());
		try {
			HttpResponse response = httpclient.execute(get);
			HttpEntity httpEntity = response.getEntity();
			content = EntityUtils.toString(httpEntity);
			if (content != null) {
				return content;
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(e.toString().contains("refused")){
				return "-1";
			}
		}

		return null;
	}
	
	//检查更新界面
	public static String UpdatehttpGet(Context context, String path,
			ConcurrentHashMap<String, Object> map) {
		//创建一个客户端对象
		HttpClient httpclient = MyHttpClients.getHttpClient();
		String content = null;

		// 创建一个get抓取对象
		StringBuffer url = new StringBuffer(ApiConfig.SERVER_HEADER)
				.append(path);
	
		if (map != null) {
			Set<String> keys = ((AbstractMap) map).keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = it.next();
				url.append(key).append("=").append(Uri.encode(String.valueOf(map.get(key)))).append("&");
			}
			url.deleteCharAt(url.length() - 1);
		}
		// Like FeedbackhttpGet, this method does not log the URL.
		HttpGet get = new HttpGet(url.toString());
		try {
			HttpResponse response = httpclient.execute(get);
			HttpEntity httpEntity = response.getEntity();
			content = EntityUtils.toString(httpEntity);
			if (content != null) {
				return content;
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(e.toString().contains("refused")){
				return "-1";
			}
		}

		return null;
	}
	
	//我的界面-我的收藏
	public static String FavoriteshttpGet(Context context, String path,
			ConcurrentHashMap<String, Object> map) {
		//创建一个客户端对象
		HttpClient httpclient = MyHttpClients.getHttpClient();
		String content = null;

		// 创建一个get抓取对象
		StringBuffer url = new StringBuffer(ApiConfig.SERVER_HEADER)
				.append(path);
		
		if (map != null) {
			Set<String> keys = ((AbstractMap) map).keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = it.next();
				url.append(key).append("=").append(Uri.encode(String.valueOf(map.get(key)))).append("&");
			}
			url.deleteCharAt(url.length() - 1);
		}
		// Logs the URL before the HttpGet is built; the fetch and error mapping that follow are
		// the same as in the other methods.
		System.out.println("  我的收藏="+url.toString());
		HttpGet get = new HttpGet(url.toString());
		try {
			HttpResponse response = httpclient.execute(get);
			HttpEntity httpEntity = response.getEntity();
			content = EntityUtils.toString(httpEntity);
			if (content != null) {
				return content;
			}

		} catch (Exception e) {
			e.printStackTrace();
			if(e.toString().contains("refused")){
				return "-1";
			}
		}

		return null;
	}
	

}
