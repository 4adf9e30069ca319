/*
 * Sends the typed user name and password to AppService.Login in a background task. On success it
 * stores the session in HWApp and then forwards. The session id kept is the account's UserID,
 * which is what HWApp.isLogin tests; the balance and the personal-info flag are stored alongside
 * it. forward picks the next screen from the ForwardFlag extra that buildBundle sets, and it
 * always finishes this screen.
 */
package com.branorex.widget.user;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.branorex.activity.HWApp;
import com.branorex.activity.HWCustomActivity;
import com.branorex.services.AppService;
import com.branorex.services.TResponse;
import com.branorex.services.XGUserAccount;
import com.branorex.utils.Common;
import com.branorex.widget.R;

/**
 * Signs the user in with AppService.Login and keeps the session in HWApp. The "forwardFlag" extra
 * names the screen the caller wants next ("投注记录", "查看消息"); any other flag just returns to
 * the caller.
 */
public class Login extends HWCustomActivity {
	private EditText et_user, et_password;

	/**
	 * Extras for the Intent that opens this screen. To go on to a screen after signing in, pass
	 * one of the two flags that forward recognises.
	 */
	public static Bundle buildBundle(String forwardFlag) {
		Bundle bundle = new Bundle();
		bundle.putString(Common.ForwardFlag, forwardFlag);
		return bundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_user_login);
		et_user = (EditText) findViewById(R.id.loginEt1);
		et_password = (EditText) findViewById(R.id.loginEt2);
		findViewById(R.id.loginBt1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LoginTask().execute(et_user.getText().toString(), et_password.getText().toString());
			}
		});
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("用户登录");
	}

	/**
	 * A missing or unknown flag starts nothing, so finish simply returns to the caller.
	 */
	void forward() {
		String flag = getIntent().getStringExtra(Common.ForwardFlag);
		if ("投注记录".equals(flag)) {
			startActivity(new Intent(this, HWHistoryOrder.class));
		} else if ("查看消息".equals(flag)) {
			startActivity(new Intent(this, UserMessage.class));
		}
		finish();
	}

	class LoginTask extends AsyncTask<String, Void, Boolean> {
		TResponse resp;
		XGUserAccount account = new XGUserAccount();
		/**
		 * Kept from the input, so the stored user name is exactly what was typed.
		 */
		String loginCode;

		@Override
		protected void onPreExecute() {
			getProgressDialog(getResources().getString(R.string.signing)).show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			loginCode = params[0];
			resp = AppService.Login(params[0], params[1], account);
			return resp.Succed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Dismissed before either branch, so the dialog does not stay up after a failure.
			getProgressDialog().cancel();
			if (result) {
				HWApp app = (HWApp) getApplication();
				app.setSessionid(account.UserID);
				app.setUsername(loginCode);
				app.setAvailableBalance(String.valueOf(account.UserBalance));
				// The flag is "1" only when both the name and the ID card are non-empty. For
				// example, a name with an empty ID card stores "0".
				boolean hasInfo = account.RealName != null && account.RealName.length() > 0
						&& account.IDCard != null && account.IDCard.length() > 0;
				app.setPerfectInf(hasInfo ? "1" : "0");
				getToast("登录成功").show();
				forward();
			} else {
				// The server's Memo is shown when present; the fixed network message is used when
				// Memo is null.
				getToast(resp.Memo != null ? resp.Memo : "登录失败，请检查网络连接！").show();
			}
		}
	}
}
