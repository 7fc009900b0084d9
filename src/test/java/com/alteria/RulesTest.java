/*
 * Checks the rules beneath the screens: MD5 hashing, mobile-number matching, how each endpoint's
 * JSON answer is decoded into a map, that decoding on two threads at once keeps the answers apart,
 * the city picker's province and city tables, and how collection pages and their picture-name
 * strings decode. The network tests send requests to the StubServer running under AppTestBase and
 * log in with KNOWN_MOBILE and KNOWN_PASSWORD. One test stops that server partway through, which
 * shows that an endpoint with nothing listening yields null rather than an exception.
 */
package com.alteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alteria.http.ListHttpClients;
import com.alteria.http.LoginHttpClients;
import com.alteria.json.JsonDecoder;
import com.alteria.stub.StubServer;
import com.alteria.utils.MD5Util;
import com.alteria.utils.MyMatch;
import com.alteria.utils.MydatumAddressUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that the screens rest on. */
public class RulesTest extends AppTestBase {

	@Test
	public void md5IsThirtyTwoLowerCaseHexDigits() {
		// Two fixed vectors pin the format: 32 lowercase hex characters, with leading zeros kept.
		// An uppercase or unpadded hex result fails both, and the empty string must still hash
		// rather than return null.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getmd5("123456"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getmd5(""));
	}

	@Test
	public void mobileNumbersAreElevenDigitsStartingWithOneAndAThroughNine() {
		// Numbers starting 13 and 19 pass and one starting 12 fails, so the second digit matters.
		// The 10-digit and 12-digit numbers fail on length alone, and the trailing letter fails
		// even at 11 characters.
		assertTrue(MyMatch.isMobileNum("13800138000"));
		assertTrue(MyMatch.isMobileNum("19912345678"));
		assertFalse(MyMatch.isMobileNum("12800138000"));
		assertFalse(MyMatch.isMobileNum("1380013800"));
		assertFalse(MyMatch.isMobileNum("138001380001"));
		assertFalse(MyMatch.isMobileNum("1380013800a"));
	}

	/**
	 * Reads the arguments as alternating key and value, so params("a", "1", "b", "2") gives {a=1,
	 * b=2}. An odd count throws ArrayIndexOutOfBoundsException on the last key, and
	 * ConcurrentHashMap rejects a null key or value.
	 */
	private static ConcurrentHashMap<String, Object> params(String... pairs) {
		ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	@Test
	public void eachEndpointIsDecodedByItsOwnDecoderAndNothingListeningGivesNull() {
		// The password goes to the server only as its MD5 hash, and sign is just the mobile number
		// followed by that hash. The later login calls in this class build the same three
		// parameters.
		String md5 = MD5Util.getmd5(KNOWN_PASSWORD);
		HashMap<String, Object> login = LoginHttpClients.httpGet("user/login.json?",
				params("username", KNOWN_MOBILE, "password", md5, "sign", KNOWN_MOBILE + md5));
		assertEquals("1", login.get("status"));
		assertEquals("小安", login.get("nickname")); // the server's username, under decodemap's name
		assertEquals("4", login.get("type"));

		// Asking for a code with useway 1 for an already-registered number is refused: status
		// comes back as the string "0" and the server's errormessage passes through unchanged.
		HashMap<String, Object> refused = LoginHttpClients.httpGet("user/sendcode.json?",
				params("mobile", KNOWN_MOBILE, "useway", "1"));
		assertEquals("0", refused.get("status"));
		assertEquals("该手机号已注册", refused.get("errormessage"));

		HashMap<String, Object> wrongCode = LoginHttpClients.httpGet("user/validatecode.json?",
				params("mobile", "13700137000", "validatecode", "123456"));
		assertEquals("验证码错误", wrongCode.get("errormessage"));

		// After the stop the same login finds no server. httpGet then returns null instead of
		// throwing, so every caller has to check for null before reading fields.
		StubServer.stop();
		assertNull(LoginHttpClients.httpGet("user/login.json?",
				params("username", KNOWN_MOBILE, "password", md5, "sign", KNOWN_MOBILE + md5)));
	}

	@Test
	public void answersDecodedAtOnceOnTwoThreadsStayApart() throws Exception {
		String accepted = "{\"status\":1,\"username\":\"小安\",\"sign\":\"s\",\"userkey\":\"k\",\"type\":\"4\"}";
		// One thread decodes refusals 20000 times while this thread keeps decoding an accepted
		// answer. If decodemap kept its result in state shared between calls, a refusal's fields
		// could replace the nickname mid-decode and the assertion would fail. The loop runs only
		// while the other thread is alive, so the check repeats across the whole overlap.
		Thread refusals = new Thread(() -> {
			for (int i = 0; i < 20000; i++) {
				JsonDecoder.decodemap("{\"status\":0,\"errormessage\":\"用户名或密码错误\"}");
			}
		});
		refusals.start();
		while (refusals.isAlive()) {
			assertEquals("小安", JsonDecoder.decodemap(accepted).get("nickname"));
		}
	}

	@Test
	public void cityPickerPairsEachProvinceWithItsCities() {
		MydatumAddressUtil util = new MydatumAddressUtil();
		String[] groupes = util.groupesUtil(RuntimeEnvironment.getApplication());
		String[][] children = util.childrenUtil(RuntimeEnvironment.getApplication());
		// These are the expected city counts per province, in picker order, one for each of the 34
		// groups. For example, index 2 (河北) expects 33 and index 33 (内蒙古) expects 25, so
		// children[33][19] lies within range.
		int[] lengths = { 1, 1, 33, 1, 22, 1, 31, 29, 31, 36, 32, 22, 23, 21, 45, 38, 36, 30, 42, 21, 9, 8,
				32, 13, 19, 3, 13, 16, 5, 7, 1, 1, 25, 20 };
		assertEquals(34, groupes.length);
		assertEquals(34, children.length);
		for (int i = 0; i < lengths.length; i++) {
			// groupes[i] is the failure message, so a mismatch names the province whose count is
			// off.
			assertEquals(groupes[i], lengths[i], children[i].length);
		}
		assertEquals("北京", groupes[0]);
		assertEquals("河北", groupes[2]);
		assertEquals("石家庄", children[2][0]);
		assertEquals("山西", groupes[4]);
		assertEquals("太原", children[4][0]);
		assertEquals("台湾", groupes[21]);
		assertEquals("台北", children[21][0]);
		assertEquals("陕西", groupes[26]);
		assertEquals("西安", children[26][0]);
		assertEquals("内蒙古", groupes[33]);
		assertEquals("锡林浩特", children[33][19]);
	}

	@Test
	public void collectionAnswersDecodeIntoArticlesAndTheirPictureNames() {
		// The userkey comes from a fresh login. The chained get throws NullPointerException if the
		// server is down, because httpGet then returns null.
		String userkey = (String) LoginHttpClients.httpGet("user/login.json?", params("username", KNOWN_MOBILE,
				"password", MD5Util.getmd5(KNOWN_PASSWORD), "sign", KNOWN_MOBILE + MD5Util.getmd5(KNOWN_PASSWORD)))
				.get("userkey");
		// FavoriteshttpGet returns the raw JSON text rather than a map, and decodemap2List turns
		// its article array into entities.
		String answer = ListHttpClients.FavoriteshttpGet(null, "article/collection/list.json?",
				params("userkey", userkey, "pagesize", "10", "pageno", "1"));
		ArrayList<com.alteria.entity.CommunicationEntity> list = JsonDecoder.decodemap2List(null, answer);
		assertEquals(3, list.size());
		assertEquals("1001", list.get(0).articleid);
		assertEquals("早期筛查为什么重要", list.get(0).title);
		// piclist keeps each name followed by a colon. decodemap2ImageList splits it and drops the
		// empty piece after the last colon, which leaves exactly three names.
		assertEquals("a1.png:a2.png:a3.png:", list.get(0).piclist);
		assertEquals(java.util.Arrays.asList("a1.png", "a2.png", "a3.png"),
				JsonDecoder.decodemap2ImageList(list.get(0).piclist));

		String secondPage = ListHttpClients.FavoriteshttpGet(null, "article/collection/list.json?",
				params("userkey", userkey, "pagesize", "10", "pageno", "2"));
		// Page 2 holds no articles, and it decodes to null rather than to an empty list. An empty
		// piclist, by contrast, gives an empty list, not null.
		assertNull(JsonDecoder.decodemap2List(null, secondPage));
		assertTrue("no pictures give no names", JsonDecoder.decodemap2ImageList("").isEmpty());
	}
}
