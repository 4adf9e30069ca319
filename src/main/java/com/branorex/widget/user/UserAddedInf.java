/*
 * Sends the entered real name and ID card to UserService.UpdateIDInfo in a background task. On
 * success it sets HWApp's personal-info flag to "1", the same flag Login derives from the account,
 * and closes the screen. The fields are sent as typed. On failure it shows the server's Memo or,
 * if that is null, Common.MsgSetError.
 */
package com.branorex.widget.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.branorex.activity.HWApp;
import com.branorex.activity.HWCustomActivity;
import com.branorex.services.TResponse;
import com.branorex.services.UserService;
import com.branorex.services.XGUserAccount;
import com.branorex.utils.Common;
import com.branorex.widget.R;

/**
 * Completes the signed-in user's personal information (real name and ID card) through
 * UserService.UpdateIDInfo; betting needs it.
 */
public class UserAddedInf extends HWCustomActivity {
	private EditText et_name, et_idcard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_addedinf);
		et_name = (EditText) findViewById(R.id.user_inf_dialog_et1);
		et_idcard = (EditText) findViewById(R.id.user_inf_dialog_et2);
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh account object that carries only the two fields being updated.
				XGUserAccount user = new XGUserAccount();
				user.RealName = et_name.getText().toString();
				user.IDCard = et_idcard.getText().toString();
				new UpdateTask().execute(user);
			}
		});
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("完善信息");
	}

	class UpdateTask extends AsyncTask<XGUserAccount, Void, Boolean> {
		TResponse resp;

		@Override
		protected Boolean doInBackground(XGUserAccount... params) {
			resp = UserService.UpdateIDInfo(params[0]);
			return resp.Succed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				((HWApp) getApplication()).setPerfectInf("1");
				getToast("信息已完善").show();
				finish();
			} else {
				getToast(resp.Memo != null ? resp.Memo : Common.MsgSetError).show();
			}
		}
	}
}
