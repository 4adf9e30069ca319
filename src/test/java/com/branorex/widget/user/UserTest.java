/*
 * Checks the account screens against the served accounts: sign-in success and failure, the message
 * list opened after sign-in, and password reset through a picture code and an SMS code. The reset
 * test takes the codes the test server issued from its maps, then signs in with the new password
 * to prove the change took effect.
 */
package com.branorex.widget.user;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.branorex.activity.HWApp;
import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserTest extends ServedTest {
	/**
	 * The flag chooses what follows a successful sign-in: an empty flag opens nothing, while 查看消息
	 * opens the user's messages.
	 */
	private static Login login(String flag, String user, String password) {
		Login login = App.launch(Login.class,
				new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtras(Login.buildBundle(flag)));
		((EditText) login.findViewById(R.id.loginEt1)).setText(user);
		((EditText) login.findViewById(R.id.loginEt2)).setText(password);
		App.click(login, R.id.loginBt1);
		return login;
	}

	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void aWrongPasswordKeepsTheUserSignedOut() {
		Login login = login("", "13800138000", "123456");
		assertEquals("用户名或密码错误", App.toast());
		// A failed sign-in keeps the screen open and leaves the app signed out.
		assertFalse(login.isFinishing());
		assertFalse(((HWApp) RuntimeEnvironment.getApplication()).isLogin());
	}

	@Test
	public void signingInForMessagesOpensTheUsersMessages() {
		Login login = login("查看消息", "13800138000", "888888");
		assertTrue(login.isFinishing());
		HWApp app = (HWApp) RuntimeEnvironment.getApplication();
		// A successful sign-in stores the session id, the balance and the profile flag on the
		// application object.
		assertEquals("u1001", app.getSessionid());
		assertEquals("100.0", app.getAvailableBalance());
		assertEquals("0", app.getPerfectInf());
		UserMessage messages = App.follow(UserMessage.class);
		ListView list = (ListView) messages.findViewById(android.R.id.list);
		assertEquals("开奖提醒\n2026-12-09 21:45:00\n大乐透第26141期已开奖。\n欢迎\n2026-12-01 08:00:00\n欢迎使用号外大乐透。\n",
				App.texts(list));
	}

	@Test
	public void passwordIsResetWithThePictureAndSmsCodes() {
		FindPasswordReq find = App.launch(FindPasswordReq.class);
		// An empty number, a ten-digit number and a twelve-digit number are each refused with
		// their own message.
		String[] phones = { "", "1380013800", "138001380000" };
		String[] refusals = { "请输入手机号码", "请输入11个手机号码,您的输入少于11个", "请输入11个手机号码,您的输入大于11个" };
		for (int i = 0; i < phones.length; i++) {
			type(find, R.id.phone_num, phones[i]);
			App.click(find, R.id.get_verification_code);
			assertEquals(refusals[i], App.toast());
		}
		// A well-formed number with no account behind it is refused by the server.
		type(find, R.id.phone_num, "13700137000");
		App.click(find, R.id.get_verification_code);
		assertEquals("该用户不存在", App.toast());
		type(find, R.id.phone_num, "13800138000");
		App.click(find, R.id.get_verification_code);
		GetMessageAuthCodeReq captcha = App.follow(GetMessageAuthCodeReq.class);
		assertEquals("手机号码  ： 13800138000", App.text(captcha, R.id.phone));
		assertNotNull(((BitmapDrawable) ((ImageView) captcha.findViewById(R.id.image)).getDrawable()).getBitmap());
		App.click(captcha, R.id.submit);
		// The picture code must be four characters, so both empty and two-character input are
		// refused.
		assertEquals("请输入四位验证码", App.toast());
		type(captcha, R.id.auth_code, "12");
		App.click(captcha, R.id.submit);
		assertEquals("验证码输入不足4位，请查看", App.toast());

		// Uses the one picture code the server issued during this test.
		type(captcha, R.id.auth_code, server.captchas.values().iterator().next());
		App.click(captcha, R.id.submit);
		UserResetPassword reset = App.follow(UserResetPassword.class);
		// The SMS code the server recorded as sent to this number.
		type(reset, R.id.verification_code, server.smsSent.get("13800138000"));
		type(reset, R.id.new_password1, "135790");
		type(reset, R.id.new_password2, "135790");
		App.click(reset, R.id.reset_again);
		assertEquals("密码重置成功", App.toast());
		assertTrue(login("", "13800138000", "135790").isFinishing());
		assertEquals("登录成功", App.toast());
	}
}
