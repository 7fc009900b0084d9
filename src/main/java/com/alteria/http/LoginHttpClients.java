/*
 * Sends the account requests and turns each answer into a map. A GET goes through ListHttpClients
 * and is parsed by the decoder that matches its path. A multipart POST with files goes through a
 * fresh client from MyHttpClients and is parsed as an image-release answer. Both return null when
 * the server cannot be reached, so callers must check for null before reading the map.
 */
package com.alteria.http;

import com.alteria.config.ApiConfig;
import com.alteria.json.JsonDecoder;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

/**
 * 登录、注册、找回密码与上传头像的请求，返回按接口解析好的结果
 */
public class LoginHttpClients {

	/** GET 请求，服务器不可达时返回 null */
	public static HashMap<String, Object> httpGet(String path,
			ConcurrentHashMap<String, Object> map) {
		String content = ListHttpClients.PersonalhttpGet(null, path, map);
		// Both null and the text "-1" from the shared GET helper mean no answer, and neither is
		// passed to a parser.
		return content == null || "-1".equals(content) ? null : decode(path, content);
	}

	/** 带文件的 multipart POST，服务器不可达时返回 null */
	public static HashMap<String, Object> completehttpPostImage(String path,
			ConcurrentHashMap<String, Object> map, HashMap<String, File> files) {
		HttpPost post = new HttpPost(ApiConfig.SERVER_HEADER + path);
		MultipartEntity entity = new MultipartEntity();
		try {
			// Every parameter becomes a UTF-8 text part, with non-string values converted by
			// String.valueOf; files must not be null, because the loop after this one iterates
			// them.
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(String.valueOf(entry.getValue()),
						Charset.forName("UTF-8")));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			entity.addPart(entry.getKey(), new FileBody(entry.getValue()));
		}
		post.setEntity(entity);
		try {
			HttpResponse response = MyHttpClients.getHttpClient().execute(post);
			// The body is read as UTF-8 and always parsed with the image-release decoder, whatever
			// the path; a timeout or any other failure in sending or parsing ends up in the catch
			// and yields null.
			return JsonDecoder.decodeReleaseImage(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 每个接口用为它写的解析方法 */
	static HashMap<String, Object> decode(String path, String content) {
		// The parser is chosen by path prefix, so "user/login.json?" uses decodemap. None of the
		// five prefixes is a prefix of another, so the order of the tests does not change the
		// result.
		if (path.startsWith("user/login")) {
			return JsonDecoder.decodemap(content);
		} else if (path.startsWith("user/sendcode")) {
			return JsonDecoder.decodeSentVerify(content);
		} else if (path.startsWith("user/validatecode")) {
			return JsonDecoder.decodeVerifytorf(content);
		} else if (path.startsWith("user/regist")) {
			return JsonDecoder.decodeRegiste(content);
		} else if (path.startsWith("user/forgetpwd")) {
			return JsonDecoder.decodeResetPwd(content);
		}
		// An unrecognised path also yields null, which callers cannot tell apart from an
		// unreachable server.
		return null;
	}
}
