/*
 * Robolectric tests of the login, registration and forgotten-password screens, driven by typing
 * and clicking. Each test runs against the server that AppTestBase starts fresh, so accounts
 * changed in one test do not carry over. The tests check the toast shown, which screen starts next
 * and what SQuser stored locally. follow is used where a click starts the next screen at once, and
 * awaitStart where the start waits for a server reply.
 */
package com.alteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alteria.ui.AgreementActivity;
import com.alteria.ui.MainActivity;
import com.alteria.ui.login.ForgetInputpwdActivity;
import com.alteria.ui.login.ForgetpwdActivity;
import com.alteria.ui.login.LoginActivity;
import com.alteria.ui.login.PasswordActivity;
import com.alteria.ui.login.RegisterActivity;
import com.alteria.ui.login.SetProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTestBase {

	private LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void logInStoresTheUserAndOpensTheMainScreen() throws Exception {
		LoginActivity login = loginScreen();
		submitLogin(login, KNOWN_MOBILE, KNOWN_PASSWORD);
		awaitStart(login, MainActivity.class);
		assertTrue(login.isFinishing());
		assertEquals("小安", users().selectName());
		// The stored password is this fixed 32-character lowercase hex digest, not the typed text.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", users().selectPwd());
		assertEquals(32, users().selectKey().length());
	}

	@Test
	public void logInRefusesSpacesEmptyFieldsAndAWrongPassword() throws Exception {
		LoginActivity login = loginScreen();
		submitLogin(login, KNOWN_MOBILE, "12 3456");
		awaitToast("请不要输入空格");
		submitLogin(login, KNOWN_MOBILE, "");
		awaitToast("请输入用户名和密码");
		submitLogin(login, KNOWN_MOBILE, "654321");
		awaitToast("用户名或密码错误");
		// No key stored and no screen started proves that none of the three attempts logged in.
		assertNull(users().selectKey());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void registerWithCodeProfileCityAndPasswordThenTheAccountLogsIn() throws Exception {
		LoginActivity login = loginScreen();
		click(login, R.id.btn_register_login);
		RegisterActivity register = follow(login, RegisterActivity.class);
		type(register, R.id.edt_phone_register, "13700137000");
		click(register, R.id.txt_get_code_register);
		awaitToast("操作成功");
		// codeFor reads the code that the server issued for this number, so the test types exactly
		// what a texted user would.
		type(register, R.id.edt_code_register, server.codeFor("13700137000"));
		click(register, R.id.btn_next_register);
		SetProfileActivity profile = awaitStart(register, SetProfileActivity.class);

		type(profile, R.id.edt_nickname_set_profile, "小明");
		click(profile, R.id.edt_city_set_profile);
		Dialog picker = ShadowDialog.getLatestDialog();
		ExpandableListView cities = (ExpandableListView) picker.findViewById(R.id.expandable_mydatum);
		// With groups 0 and 1 collapsed and group 2 open, the flat list is g0, g1, g2, c0, c1, and
		// so on; position 4 is therefore group 2's child 1.
		cities.expandGroup(2);
		cities.performItemClick(null, 4, 0); // 河北's second city
		// The chosen place appears as the field's hint in "province,city" form.
		assertEquals("河北,唐山", ((EditText) profile.findViewById(R.id.edt_city_set_profile)).getHint().toString());
		click(profile, R.id.btn_next_set_profile);
		PasswordActivity password = follow(profile, PasswordActivity.class);

		// Opens the agreement and closes it again; the password screen underneath stays in place
		// for the rest of the test.
		click(password, R.id.txt_announcement_passord);
		AgreementActivity agreement = follow(password, AgreementActivity.class);
		assertEquals("用户协议", text(agreement, R.id.txt_title_common_title_bar));
		click(agreement, R.id.btn_left_common_title_bar);
		assertTrue(agreement.isFinishing());

		type(password, R.id.edt_password_password, "secret1");
		type(password, R.id.edt_confirm_password, "secret1");
		((CheckBox) password.findViewById(R.id.cbx_password)).setChecked(true);
		click(password, R.id.btn_finish_password);
		awaitStart(password, MainActivity.class);
		assertEquals("小明", users().selectName());

		// Removing the locally stored user forces the next login to go through the server, which
		// proves the account was created there.
		users().delete();
		LoginActivity again = loginScreen();
		submitLogin(again, "13700137000", "secret1");
		awaitStart(again, MainActivity.class);
	}

	@Test
	public void registerRefusesABadNumberAKnownNumberABadNicknameAndBadPasswords() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.edt_phone_register, "2380013800");
		click(register, R.id.txt_get_code_register);
		// A ten-digit number starting with 2 fails the mobile-number check before any request.
		awaitToast("请输入正确的电话号码");
		type(register, R.id.edt_phone_register, KNOWN_MOBILE);
		click(register, R.id.txt_get_code_register);
		awaitToast("该手机号已注册");
		// An already registered number ends the registration screen after the toast.
		assertTrue(register.isFinishing());

		// The key "phonenume" is spelled as the profile screen reads it.
		android.content.Intent toProfile = new android.content.Intent().putExtra("phonenume", "13700137000");
		SetProfileActivity profile = Robolectric.buildActivity(SetProfileActivity.class, toProfile).setup().get();
		type(profile, R.id.edt_nickname_set_profile, "小 明");
		click(profile, R.id.btn_next_set_profile);
		awaitToast("用户名有空格，请您重新输入");
		type(profile, R.id.edt_nickname_set_profile, "一二三四五六七");
		click(profile, R.id.btn_next_set_profile);
		// Seven characters is past the six-character limit.
		awaitToast("用户名只能在2-6位之间...");
		type(profile, R.id.edt_nickname_set_profile, "小明");
		click(profile, R.id.btn_next_set_profile);
		// A valid nickname without a chosen place is still refused, so nothing starts.
		awaitToast("请选择地区");
		assertNull(shadowOf(profile).peekNextStartedActivity());

		android.content.Intent toPassword = new android.content.Intent().putExtra("phonenume", "13700137000")
				.putExtra("nickname", "小明").putExtra("city", "河北,唐山");
		PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, toPassword).setup().get();
		type(password, R.id.edt_password_password, "12345");
		click(password, R.id.btn_finish_password);
		// Five characters is below the six-character minimum.
		awaitToast("请输入6-16位的密码...");
		type(password, R.id.edt_password_password, "secret1");
		type(password, R.id.edt_confirm_password, "secret2");
		click(password, R.id.btn_finish_password);
		awaitToast("两次密码输入不一致");
		type(password, R.id.edt_confirm_password, "secret1");
		click(password, R.id.btn_finish_password);
		awaitToast("请您阅读协议");
		((CheckBox) password.findViewById(R.id.cbx_password)).setChecked(true);
		click(password, R.id.btn_finish_password);
		awaitToast("请先验证手机号"); // the number's code was never checked
		// After the last refusal, nothing about the account has been stored on the device.
		assertNull(users().selectKey());
	}

	@Test
	public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
		LoginActivity login = loginScreen();
		click(login, R.id.txt_forget_login);
		ForgetpwdActivity forget = follow(login, ForgetpwdActivity.class);
		type(forget, R.id.forgetpwd_phone, KNOWN_MOBILE);
		click(forget, R.id.forgetpwd_bt_obtain);
		awaitToast("验证码已发到您到手机,请稍等..");
		type(forget, R.id.forgetpwd_edit_verify, server.codeFor(KNOWN_MOBILE));
		click(forget, R.id.forgetpwd_submit);
		ForgetInputpwdActivity input = awaitStart(forget, ForgetInputpwdActivity.class);

		type(input, R.id.forgetinput_newpwd, "abcdef");
		type(input, R.id.forgetinput_new2pwd, "abcdeg");
		click(input, R.id.forgetpwd_next);
		// The second entry differs in its last letter, so the reset is refused before it is sent.
		awaitToast("两次的密码不一致");
		type(input, R.id.forgetinput_new2pwd, "abcdef");
		click(input, R.id.forgetpwd_next);
		awaitToast("密码修改成功");
		// After a successful reset the screen returns to login.
		awaitStart(input, LoginActivity.class);

		LoginActivity again = loginScreen();
		submitLogin(again, KNOWN_MOBILE, KNOWN_PASSWORD);
		awaitToast("用户名或密码错误");
		submitLogin(again, KNOWN_MOBILE, "abcdef");
		awaitStart(again, MainActivity.class);
	}

	@Test
	public void anUnknownNumberAndAWrongCodeAreRefused() throws Exception {
		ForgetpwdActivity forget = Robolectric.buildActivity(ForgetpwdActivity.class).setup().get();
		type(forget, R.id.forgetpwd_phone, "13700137000");
		click(forget, R.id.forgetpwd_bt_obtain);
		awaitToast("该手机号未注册");
		type(forget, R.id.forgetpwd_phone, KNOWN_MOBILE);
		click(forget, R.id.forgetpwd_bt_obtain);
		awaitToast("验证码已发到您到手机,请稍等..");
		// Picks whichever of two fixed codes differs from the one issued, so the typed code is
		// always wrong.
		String wrong = server.codeFor(KNOWN_MOBILE).equals("000000") ? "111111" : "000000";
		type(forget, R.id.forgetpwd_edit_verify, wrong);
		click(forget, R.id.forgetpwd_submit);
		awaitToast("验证码错误");
		assertNull(shadowOf(forget).peekNextStartedActivity());
	}
}
