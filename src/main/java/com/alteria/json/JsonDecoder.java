/*
 * Turns JSON response strings into HashMaps, a UserInfoEntity, or a list of CommunicationEntity
 * objects, one static method per kind of response, with no shared state. Most map decoders read
 * "status" as a string. When it is "0" they copy "errormessage"; otherwise they copy that
 * response's payload fields. The methods disagree on failure results. A missing "status" gives
 * null in some methods and an empty map in others. A parse error gives null, a partly filled map,
 * or a map with status "0" and a fixed message. Callers must therefore check both for null and for
 * absent keys.
 */
package com.alteria.json;

import android.content.Context;

import com.alteria.entity.CommunicationEntity;
import com.alteria.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDecoder {

	// 解析成map
	public static HashMap<String, Object> decodeCollection(Context context,
			String postStr) {
		// A null postStr returns this empty map, a missing "status" returns null, and a
		// JSONException leaves it empty. Only the status is copied, e.g. {"status":1} gives
		// {status="1"}.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(postStr);
				if (jsonObject.has("status") == false) {
					dataMap = null;
				} else {

					String status = String.valueOf(jsonObject.get("status"));
					dataMap.put("status", status);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataMap;
	}

	// 登录注册解析成map
	public static HashMap<String, Object> decodemap(String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject object = new JSONObject(postStr);
				// Here a missing "status" yields null, while decodeRegiste, decodeResetPwd,
				// decodeVerifytorf and decodeReleaseImage return an empty map in the same case.
				if (object.has("status") == false) {
					dataMap = null;
				} else {
					String status = String.valueOf(object.get("status"));
					// String.valueOf makes a numeric 0 and the string "0" compare alike. Any other
					// value counts as success, so {"status":2} still needs username, sign, userkey
					// and type. An absent key makes get throw, which lands in the catch and
					// returns null.
					if (status.equals("0")) {
						dataMap.put("status",
								String.valueOf(object.get("status")));
						dataMap.put("errormessage", object.get("errormessage"));
					} else {
						dataMap.put("status",
								String.valueOf(object.get("status")));
						// The server field "username" is stored under the key "nickname", whereas
						// decodeRegiste reads "nickname" directly.
						dataMap.put("nickname",
								object.get("username"));
						dataMap.put("sign", object.get("sign"));
						dataMap.put("userkey", object.get("userkey"));
						dataMap.put("type", object.get("type"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Discards any fields already copied, so callers see null rather than a partial
				// map.
				dataMap = null;
			}
		}
		return dataMap;
	}

	// 发送验证码解析成map
	public static HashMap<String, Object> decodeSentVerify(String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject object = new JSONObject(postStr);
				// A JSONException here does not clear the map. If "status" is "0" but
				// "errormessage" is absent, the result holds only status "0".
				if (object.has("status") == false) {
					dataMap = null;
				} else {
					String status = String.valueOf(object.get("status"));
					if (status.equals("0")) {
						dataMap.put("status",
								String.valueOf(object.get("status")));
						dataMap.put("errormessage", object.get("errormessage"));
					} else {
						dataMap.put("status",
								String.valueOf(object.get("status")));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataMap;
	}

	// 注册解析成map
	public static HashMap<String, Object> decodeRegiste(String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject object = new JSONObject(postStr);
				// A response without "status" falls through and returns the empty map, not null.
				if (object.has("status") == false) {
				} else {
					String status = String.valueOf(object.get("status"));
					if (status.equals("0")) {
						dataMap.put("status",
								String.valueOf(object.get("status")));
						dataMap.put("errormessage", object.get("errormessage"));
					} else {
						dataMap.put("status",
								String.valueOf(object.get("status")));
						dataMap.put("sign", object.get("sign"));
						dataMap.put("userkey", object.get("userkey"));
						dataMap.put("nickname",
								object.get("nickname"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataMap;
	}

	// 忘记密码解析成map
	public static HashMap<String, Object> decodeResetPwd(String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject object = new JSONObject(postStr);
				// As in decodeRegiste, a missing "status" returns an empty map, and success
				// carries only the status.
				if (object.has("status") == false) {
				} else {
					
					String status = String.valueOf(object.get("status"));
					if (status.equals("0")) {
						dataMap.put("status", String.valueOf(object.get("status")));
						dataMap.put("errormessage", object.get("errormessage"));
					} else {
						dataMap.put("status",
								String.valueOf(object.get("status")));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataMap;
	}

	// 验证验证码是否正确解析成map
	public static HashMap<String, Object> decodeVerifytorf(String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject object = new JSONObject(postStr);
				if (object.has("status") == false) {
				} else {
					
					String status = String.valueOf(object.get("status"));
					if (status.equals("0")) {
						dataMap.put("status",
								String.valueOf(object.get("status")));
						dataMap.put("errormessage", object.get("errormessage"));
					} else {
						dataMap.put("status",
								String.valueOf(object.get("status")));

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataMap;
	}

	// 发布文章解析成map
	public static HashMap<String, Object> decodeReleaseArticle(String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject object = new JSONObject(postStr);
				if (object.has("status") == false) {
					dataMap = null;
				} else {
					String status = String.valueOf(object.get("status"));
					// Status is stored before branching. If a later get throws for a missing
					// field, the map still holds the status plus any fields read before it.
					dataMap.put("status",
							String.valueOf(object.get("status")));
					if (status.equals("0")) {
						dataMap.put("errormessage", object.get("errormessage"));
					} else {
						// These three values are stored as the raw objects from JSONObject.get,
						// not converted to strings.
						dataMap.put("userkey", object.get("userkey"));
						dataMap.put("articleid", object.get("articleid"));
						dataMap.put("typeid", object.get("typeid"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataMap;
	}

	// 发布图片
	public static HashMap<String, Object> decodeReleaseImage(String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject object = new JSONObject(postStr);
				if (object.has("status") == false) {
				} else {

					String status = String.valueOf(object.get("status"));
					// Same shape as decodeReleaseArticle, except that a missing "status" gives an
					// empty map and success carries only userkey.
					dataMap.put("status",
							String.valueOf(object.get("status")));
					if (status.equals("0")) {
						dataMap.put("errormessage", object.get("errormessage"));
					} else {

						dataMap.put("userkey", object.get("userkey"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dataMap;
	}

	// 修改用户信息解析成大的map
	public static HashMap<String, Object> decodeUser(Context context,
			String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(postStr);
				if (jsonObject.has("status") == false) {
					
					dataMap = null;
				} else {

					String status = String.valueOf(jsonObject.get("status"));
					// Here "1" is the only success value. Any other status, including "0", must
					// come with "errormessage", or the catch below runs.
					if (status.equals("1")) {
						dataMap.put("status", status);

					} else {
						dataMap.put("status", status);
						dataMap.put("errormessage",
								jsonObject.get("errormessage"));
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Overwrites any status already stored with "0" and adds a fixed message, so a
				// parse failure reaches callers looking like an ordinary server error.
				dataMap.put("status", "0");
				dataMap.put("errormessage", "解析出错");
			}
		}
		return dataMap;
	}

	// 个人中心资料解析
	public static UserInfoEntity decodeUserInfoDetails(String postStr) {
		UserInfoEntity data = null;
		if (postStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(postStr);

				// getJSONObject throws when "user" is absent or not an object, and the method then
				// returns null through the catch. Each getString below likewise fails the whole
				// decode if its field is absent.
				JSONObject obj = jsonObject.getJSONObject("user");
				if (obj == null) {
					data = null;
				} else {

					String nickname = obj.getString("username");
					String picName = obj.getString("imageurl");
					String address = obj.getString("area");
					String remark = obj.getString("remark");
					// Values are passed by position, so this order (username, imageurl, area,
					// remark) is all that ties each JSON field to its entity field.
					data = new UserInfoEntity(nickname, picName, address, remark);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	// 意见反馈解析成大的map
	public static HashMap<String, Object> decodeFeedBack(Context context,
			String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(postStr);
				if (jsonObject.has("status") == false) {
					
					dataMap = null;
				} else {

					String status = String.valueOf(jsonObject.get("status"));
					// Same rules as decodeUser: "1" means success, anything else needs
					// "errormessage", and a parse error becomes status "0" with a fixed message.
					if (status.equals("1")) {
						dataMap.put("status", status);

					} else {
						dataMap.put("status", status);
						dataMap.put("errormessage",
								jsonObject.get("errormessage"));
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				dataMap.put("status", "0");
				dataMap.put("errormessage", "解析出错");
			}
		}
		return dataMap;
	}

	// 检查更新解析
	public static HashMap<String, Object> decodemap_update(Context context,
			String postStr) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		if (postStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(postStr);
				if (jsonObject.has("status") == false) {
					
					dataMap = null;
				} else {

					String status = String.valueOf(jsonObject.get("status"));
					// Only status "1" reads the update fields. Each goes through String.valueOf,
					// so a JSON null becomes the text "null" and a number such as 1 becomes "1".
					// The field "version" is stored under "newversion".
					if (status.equals("1")) {
						dataMap.put("status", status);
						String newversion=String.valueOf(jsonObject.get("version"));
						String hasnew=String.valueOf(jsonObject.get("hasnew"));
						String uploadaddress=String.valueOf(jsonObject.get("uploadaddress"));
						String forceupdate=String.valueOf(jsonObject.get("forceupdate"));
						String isbind=String.valueOf(jsonObject.get("isbind"));
						dataMap.put("newversion", newversion);
						dataMap.put("hasnew", hasnew);
						dataMap.put("uploadaddress", uploadaddress);
						dataMap.put("forceupdate", forceupdate);
						dataMap.put("isbind", isbind);
					} else {
						dataMap.put("status", status);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// If any update field is absent, get throws and the caller receives null rather
				// than a map missing some fields.
				dataMap=null;
			}
		}
		return dataMap;
	}

	// 资讯界面列表解析
	public static ArrayList<CommunicationEntity> decodemap2List(Context context,
			String postStr) {
		// A null postStr returns this empty list. A missing or empty "list" array, or any entry
		// lacking one of the fields read below, returns null instead.
		ArrayList<CommunicationEntity> result = new ArrayList<CommunicationEntity>();
		
			JSONObject jsonObject = null;
			try {

				if (postStr != null) {
					jsonObject = new JSONObject(postStr);
					JSONArray array = jsonObject.getJSONArray("list");
					if (array == null || array.length() == 0) {
						result = null;

					} else {
						
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							// 文章id
							String articleid = object.getString("articleid");
							// 标题
							String title = object.getString("title");
							// 文章内容
							String content = object.getString("content");
							//贡献值
							String contribution=object.getString("contributioinvalue");
							
							// 发布时间
							String pubTime = object.getString("createtime");
							// Entries with an empty "createtime" are skipped before their
							// remaining fields are read, so the result can be shorter than the
							// JSON array.
							if ("".equals(pubTime) || pubTime == null) {
								continue;
							}
							//评论数
							String comment=object.getString("commentNUM");
							
							// 所属栏目
							String sectionCode = object.getString("typeid");

							// 用户头像
							String user_image = object.getString("imageurl");
							
							//用户名称
							String username = object.getString("username");
							//用户Key
							String userkey = object.getString("userkey");
							//类型
							String orgtype = object.getString("orgtype");
							//是否关闭
							String onclose = object.getString("onclose");
							
							//名医疾病
							String illness = object.getString("illness");
							
							//是否收藏
							String collection = object.getString("collection");
							
							//文章类型
							String articletype = object.getString("articletype");
							
							
							//innertype
							String innertype = object.getString("innerType");
							
							//阅读量
							String readCount = object.getString("readNUM");
							
							
							// Appends ":" after each picture entry, e.g. ["a.jpg","b.jpg"] gives
							// "a.jpg:b.jpg:" and an empty array gives "". decodemap2ImageList
							// splits this string back into a list.
							StringBuffer stringBuffer = new StringBuffer();
							JSONArray jsonArray = object.getJSONArray("piclist");
							for (int j = 0; j < jsonArray.length(); j++) {
								String string = jsonArray.getString(j);
								stringBuffer.append(string + ":");
							}
							// 图片
							String imgesUrls = stringBuffer.toString();

							// Arguments are positional and not in the order they were read;
							// sectionCode comes second and title fourth. Reordering them would
							// swap entity fields without any error.
							CommunicationEntity info = new CommunicationEntity(
									articleid, sectionCode, content, title,
									userkey, pubTime, comment, user_image, imgesUrls, contribution,username,orgtype,onclose,illness,collection,articletype,readCount,innertype);
							
							
							result.add(info);
						}
					}

				}
			} catch (JSONException e) {
				// One malformed entry discards every entry already parsed.
				result = null;
				e.printStackTrace();
			}
		
		return result;
	}
	
	//将图片以:形式解析为 List
	public static List<String> decodemap2ImageList(String postStr){
		List<String> result=new ArrayList<String>();
		// String.split drops trailing empty pieces, so "a.jpg:b.jpg:" yields two pieces; a null
		// postStr throws NullPointerException.
		String[] split = postStr.split(":");
		for (int i = 0; i <split.length; i++) {
			// An empty list is stored as "", which splits into one empty piece.
			if (split[i].length() > 0) {
				// Interior empty pieces are also skipped, e.g. "a.jpg::b.jpg" gives [a.jpg,
				// b.jpg].
				result.add(split[i]);
			}
		}
		
		return result;
	}


}
