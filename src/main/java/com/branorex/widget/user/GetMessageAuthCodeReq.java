/*
 * Second step of the reset: shows the phone number from the "phone" extra, fetches a picture
 * captcha, and asks the server to text a code once the user has typed the captcha. GetCaptchaTask
 * runs on create and on each tap of the refresh text; it stores the server's captcha key in
 * keyCaptcha and draws the decoded image. Submitting requires checkCaptcha to pass, which also
 * stores the typed text in captcha. CheckCaptchaTask then sends phone, key and text to
 * AppService.GetSMSCaptcha and opens UserResetPassword with the phone number.
 */
package com.branorex.widget.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branorex.activity.HWCustomActivity;
import com.branorex.services.AppService;
import com.branorex.services.TResponse;
import com.branorex.widget.R;

import java.util.ArrayList;

/**
 * @description:获取短信验证码页面
 */
public class GetMessageAuthCodeReq extends HWCustomActivity {

	private Button btn_submit;
	private EditText et_captcha;
	private TextView tv_phone, tv_touchRefresh;
	private ProgressDialog progressDialog;
	/**
	 * Shared with the inner tasks: phoneNum comes from the intent, keyCaptcha from the last
	 * captcha fetch, and captcha from the last check.
	 */
	protected String captcha, phoneNum, keyCaptcha;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.get_message_auth_code_req);
		findViews();
		new GetCaptchaTask().execute();
		tv_touchRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new GetCaptchaTask().execute();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkCaptcha())
					new CheckCaptchaTask().execute();
			}

		});

	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("重置密码-验证码");
	}

	private Boolean checkCaptcha() {
		Boolean checkPass = true;
		String message = null;

		captcha = et_captcha.getText().toString();
		// Only a lower bound is checked: "12" gets the under-4 message, while 4 or more characters
		// pass.
		if (captcha.equals("")) {
			message = "请输入四位验证码";
			et_captcha.requestFocus();
		} else if (captcha.length() < 4) {
			message = "验证码输入不足4位，请查看";
			et_captcha.requestFocus();
		}

		if (message != null) {
			checkPass = false;
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
		return checkPass;
	}

	private void findViews() {
		tv_phone = (TextView) findViewById(R.id.phone);

		// Depends on the "phone" extra set by the previous step; getExtras returns null when the
		// intent carries no extras.
		phoneNum = this.getIntent().getExtras().getString("phone");
		tv_phone.setText("手机号码  ： " + phoneNum);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("短信验证码生成中...");

		et_captcha = (EditText) findViewById(R.id.auth_code);
		tv_touchRefresh = (TextView) findViewById(R.id.refresh_inf);

		imageView = (ImageView) findViewById(R.id.image);
		btn_submit = (Button) findViewById(R.id.submit);
	}

	class CheckCaptchaTask extends AsyncTask<Void, Void, Void> {
		TResponse response;

		private TResponse getSMSCaptcha() {
			response = AppService.GetSMSCaptcha(phoneNum, keyCaptcha, captcha);
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			btn_submit.setText("提交申请中...");
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.v("TAG", "doInBackground(Void... params)");
			getSMSCaptcha();
			return null;
		}

		/**
		 * response is not read here: every completed request opens UserResetPassword with the
		 * phone number and restores the button text.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.v("TAG", "onPostExecute(Void result)");

			Intent intent = new Intent();

			Bundle bundle = new Bundle();
			bundle.putString("phone", phoneNum);
			intent.putExtras(bundle);
			intent.setClass(GetMessageAuthCodeReq.this, UserResetPassword.class);
			startActivity(intent);
			btn_submit.setText("开始重置密码");
			progressDialog.cancel();

		}
	}

	class GetCaptchaTask extends AsyncTask<String, Long, Void> {
		Bitmap bmp;
		TResponse response;

		private Bitmap getBitmap(String codeStr) {
			Bitmap bitmap = null;
			// Base64.decode throws IllegalArgumentException on malformed input, which is caught so
			// the method returns null; decodeByteArray also returns null for bytes it cannot
			// decode.
			try {
				// 将Base64的验证码图片还原
				byte[] bit = Base64.decode(codeStr, Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(bit, 0, bit.length);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			return bitmap;
		}
		private void getCaptcha() {
			ArrayList<String> getcaptcha = new ArrayList<String>();
			response = AppService.GetPicCaptcha(getcaptcha);
			// The list is read with the key at index 0 and the Base64 PNG at index 1; the key
			// replaces the one from any earlier fetch.
			keyCaptcha = getcaptcha.get(0);
			String base64Png = getcaptcha.get(1);
			this.bmp = getBitmap(base64Png);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			tv_touchRefresh.setText("验证码刷新中...");
			// The refresh text is unclickable while a fetch runs, so taps cannot start overlapping
			// fetches; onPostExecute turns it back on.
			tv_touchRefresh.setClickable(false);

		}

		@Override
		protected Void doInBackground(String... params) {
			getCaptcha();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			tv_touchRefresh.setText("点击刷新验证码");
			tv_touchRefresh.setClickable(true);

			// On failure any earlier image stays in place and a toast reports the failure.
			if (response.Succed) {
				imageView.setImageBitmap(bmp);

			} else {
				Toast.makeText(GetMessageAuthCodeReq.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
