/*
 * Takes the phone number from the "phone" extra and shows it. On the reset button, it sends the
 * SMS code and the new password, with that number, to AppService.ResetPassword. The two password
 * fields must match exactly before any request is made. On success the screen closes; otherwise
 * the server's Memo, or a fixed message when Memo is null, is shown.
 */
package com.branorex.widget.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branorex.activity.HWCustomActivity;
import com.branorex.services.AppService;
import com.branorex.services.TResponse;
import com.branorex.widget.R;

/**
 * Last step of the password reset: the SMS code sent to the "phone" extra and the new password,
 * entered twice, go to AppService.ResetPassword.
 */
public class UserResetPassword extends HWCustomActivity {
	private EditText et_code, et_password1, et_password2;
	/**
	 * Read once in onCreate and reused by ResetTask, so the request goes to the number shown on
	 * screen.
	 */
	private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_reset_password);
		phoneNum = getIntent().getStringExtra("phone");
		((TextView) findViewById(R.id.phone)).setText("手机号码  ： " + phoneNum);
		et_code = (EditText) findViewById(R.id.verification_code);
		et_password1 = (EditText) findViewById(R.id.new_password1);
		et_password2 = (EditText) findViewById(R.id.new_password2);
		findViewById(R.id.reset_again).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String password = et_password1.getText().toString();
				// An exact string comparison, so a difference in spaces or case counts as a
				// mismatch and no request is sent.
				if (!password.equals(et_password2.getText().toString())) {
					getToast("两次输入的密码不一致").show();
				} else {
					new ResetTask().execute(et_code.getText().toString(), password);
				}
			}
		});
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("重置密码");
	}

	class ResetTask extends AsyncTask<String, Void, Boolean> {
		TResponse resp;

		@Override
		protected Boolean doInBackground(String... params) {
			// The params order follows the execute call: the code first, then the password.
			resp = AppService.ResetPassword(phoneNum, params[0], params[1]);
			return resp.Succed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				getToast("密码重置成功").show();
				finish();
			} else {
				getToast(resp.Memo != null ? resp.Memo : "密码重置失败").show();
			}
		}
	}
}
