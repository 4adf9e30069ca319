/*
 * Collects a phone number for a password reset, checks that it is exactly 11 characters and that
 * the network is up, then runs FindTask in the background. FindTask asks AppService.CheckUser
 * about the number and stores the returned user ID as the app's session ID. On success it opens
 * GetMessageAuthCodeReq with the number under the "phone" extra; otherwise it shows the server's
 * Memo. The progress dialog is shown in onPreExecute and closed in onPostExecute.
 */
package com.branorex.widget.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.branorex.activity.HWApp;
import com.branorex.activity.HWCustomActivity;
import com.branorex.services.AppService;
import com.branorex.services.CheckUserResult;
import com.branorex.services.TResponse;
import com.branorex.utils.NetUtils;
import com.branorex.widget.R;

public class FindPasswordReq extends HWCustomActivity {

	private Button btn_reset;
	private EditText et_phone;
	private ProgressDialog progressDialog;
	private Context mContext;
	private String phone_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		this.setContentView(R.layout.find_password_req);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("申请重置密码提交中...");
		btn_reset = (Button) findViewById(R.id.get_verification_code);
		et_phone = (EditText) findViewById(R.id.phone_num);
		// This reads the field only at creation; checkPhoneNum reads it again on each click, and
		// that later value is the one the task sends.
		phone_num = et_phone.getText().toString();

		btn_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetUtils.getNetState(mContext)) {

					if (checkPhoneNum()) {
						// invokeResetPassword sends the field phone_num and a literal "1". Of
						// these parameters only the CheckUserResult is used: CheckUser fills it
						// and its UserID is then read.
						new FindTask().execute(phone_num, "1", new CheckUserResult());
					}

				} else {
					String message = getResources().getString(R.string.network_not_avaliable);
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				}

			}

		});

	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("密码重置");

	}

	// 验证手机号码
	private Boolean checkPhoneNum() {
		String message = null;
		Boolean checkPass = true;
		phone_num = et_phone.getText().toString();
		// Only the length is checked: a 10-character entry gets the under-11 message and keeps
		// focus, while any 11 characters pass.
		if (phone_num == null || phone_num.equals("")) {
			message = "请输入手机号码";
			et_phone.requestFocus();
		} else if (phone_num.length() < 11) {
			message = "请输入11个手机号码,您的输入少于11个";
			et_phone.requestFocus();
		} else if (phone_num.length() > 11) {
			message = "请输入11个手机号码,您的输入大于11个";
			et_phone.requestFocus();
		}

		if (message != null) {
			checkPass = false;
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

		}

		return checkPass;
	}

	class FindTask extends AsyncTask<Object, Object, Object> {

		/**
		 * Built on the UI thread when the task is created, before doInBackground runs.
		 */
		HWApp myApp = (HWApp)getApplication();
		TResponse response;

		private TResponse invokeResetPassword(String MobileNo,
				String SmsCertCode, CheckUserResult checkResult) {
			
			Log.v("TAG", phone_num);
			response = AppService.CheckUser(phone_num, "1", checkResult);
			// Runs whatever the outcome, so a failed check still writes checkResult.UserID as the
			// session ID.
			myApp.setSessionid(checkResult.UserID);
			return response;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();

		}

		@Override
		protected Object doInBackground(Object... params) {
			return invokeResetPassword((String) params[0], (String) params[1],
					(CheckUserResult) params[2]);

		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// response is set in doInBackground and read here on the UI thread after that returns.
			if (response.Succed) {
				Log.v("TAG", "FindPasswordReq---tResponse.Succed=true");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("phone", phone_num);
				intent.putExtras(bundle);
				intent.setClass(FindPasswordReq.this,
						GetMessageAuthCodeReq.class);
				startActivityForResult(intent, 0);
			} else {
				Log.v("TAG", "FindPasswordReq---tResponse.Succed=false");
				// A number the server can't check goes no further; its reason is shown.
				Toast.makeText(mContext, response.Memo, Toast.LENGTH_SHORT).show();
			}

			progressDialog.cancel();
		}

	}

}
