/*
 * Screen for writing and submitting one feedback message. The action bar's commit action checks
 * the text length and shows a top toast when it is out of range. A valid text is passed to
 * SubmitFeedbackTask, which shows a progress dialog and calls AppService.SubmitFeedback off the
 * main thread. On success the task clears the input, opens HWFeedBack and closes this screen; on
 * failure it shows a failure toast and keeps the text.
 */
package com.branorex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.branorex.services.AppService;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.UIUtils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.R;

public class HWFeedBackCommit extends HWCustomActivity
{
	private Button btnSubmit;
	private EditText mfeedback_edit;
	public int mAppID;
	public int mAppVer;
	public String mDeviceID;	
	public ProgressDialog mDialog;
	private final String FEEDBACK_SUCCESS = "留言成功, 感谢您的留言!";
	private final String FEEDBACK_NULL = "留言内容为空，请输入您的留言!";
	private final String FEEDBACK_MAX = "留言内容请在500字以内!";
	private final String FEEDBACK_MIN = "留言内容至少要5字!";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_feedback_commit);			
		
		mfeedback_edit = (EditText) findViewById (R.id.feedback_edit);
	}	
	
	@Override
	protected void initActionBar() 
	{
		super.initActionBar();
		
		mActionBar.setTitle(R.string.hw_feedback_commit);		
		
		mActionBar.addAction(new ActionBar.Action()
		{
			public void performAction(View view)
			{				
				String aContentString = mfeedback_edit.getText().toString();
				
				Toast t;
				// The empty check runs first so an empty input gets its own message rather than
				// the too-short one. length() counts UTF-16 units, so each Chinese character
				// counts as one toward the 5 and 500 limits.
				if (aContentString.length() == 0)
				{
					t = getToast(FEEDBACK_NULL);
					t.setGravity(Gravity.TOP, 0, 0);
					t.show();
					return;							
				}
				if (aContentString.length() > 500)
				{
					t = getToast(FEEDBACK_MAX);
					t.setGravity(Gravity.TOP, 0, 0);
					t.show();
					return;					
					//闪现toast提醒"留言内容请在500字以内!"
				}
				if (aContentString.length() < 5)
				{
					t = getToast(FEEDBACK_MIN);
					t.setGravity(Gravity.TOP, 0, 0);
					t.show();
					return;
					//闪现toast提醒"留言内容至少要5字！"
				}
				
				// doInBackground receives these in order as params[0], the empty first value, and
				// params[1], the message text.
				new SubmitFeedbackTask().execute( "", aContentString);				
				
				//闪现toast提醒"留言成功，感谢您的留言！"
                                        
			}
			public int getDrawable() 
			{
				return R.drawable.act_commit;
			}					
		}); 
	}
	class SubmitFeedbackTask extends AsyncTask<String,Integer,Boolean>
	{
		
		private TResponse resp;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();				
			// Kept in a field so onPostExecute can dismiss it when the request ends.
			mDialog = (ProgressDialog) UIUtils.getDialog(HWFeedBackCommit.this, getResources().getString(R.string.hw_msgSubmit));					

		}		
		
		@Override
		protected void onPostExecute(Boolean result)
		{
			mDialog.dismiss();
			Toast t;
			if (result)
			{
				t = getToast(FEEDBACK_SUCCESS);
				t.setGravity(Gravity.TOP, 0, 0);
				mfeedback_edit.setText(null);


				// HWFeedBack reloads from page 1 in its onResume, so the list opened here is
				// fetched fresh.
				startActivity(new Intent(HWFeedBackCommit.this, HWFeedBack.class));
				finish();					
			}
			else
			{
				t = getToast(getResources().getString(R.string.hw_msgSubmitFail));
				t.setGravity(Gravity.TOP, 0, 0);
			}
			// Both branches only build and position their toast; it is shown once here.
			t.show();
			super.onPostExecute(result);
		}	
		
		@Override
		protected Boolean doInBackground(String... params)
		{			
			resp = AppService.SubmitFeedback(Common.AppID, mAppVer, mDeviceID, params[0], params[1],Common.AppName);			
			// A null response counts as a failed submission.
			return (resp != null)?resp.Succed:false; 
		}

	} 
	
}
