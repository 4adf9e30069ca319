/*
 * Base activity for the app's screens. Each setContentView call also wires the action bar so that
 * its home button goes back. The lifecycle callbacks start and end a usage-trace session and
 * register a crash handler. A task kept in mTask is cancelled on destroy. One toast, one dialog
 * builder and one progress dialog are created lazily and reused, so settings one caller makes on
 * them stay for the next caller.
 */
package com.branorex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.branorex.trace.ExceptionHandler;
import com.branorex.utils.NetUtils;
import com.branorex.utils.UIUtils;
import com.branorex.utils.userTraceUtils;
import com.branorex.widget.ActionBar;
import com.branorex.widget.R;

public class HWCustomActivity extends Activity
{
	/**
	 * Looked up by id in the content view. It stays null when the layout has no HWActionBar, and
	 * then no home action is set.
	 */
	protected ActionBar mActionBar;
	protected AlertDialog.Builder mDlg_Builder;
	private ProgressDialog m_PD;
	/**
	 * Subclasses keep their background work here so that onDestroy can cancel it, interrupting it
	 * if it is running.
	 */
	protected AsyncTask mTask;
	private Toast mToast;

	protected void initActionBar()
	{
		this.mActionBar = (ActionBar) findViewById(R.id.HWActionBar);
		setHomeAsGoBack();
	}

	protected void setHomeAsGoBack()
	{
		if (mActionBar != null)
		{
			mActionBar.setHomeAction(new ActionBar.Action()
			{
				public void performAction(View view)
				{
					HWCustomActivity.this.checkTabHost();
				}

				public int getDrawable()
				{
					return R.drawable.act_goback;
				}
			});
		}

	}

	/**
	 * Inside an HWCustomTabActivity the screen stays open and the host moves to tab 0 through its
	 * static setCurrentTab. Any other parent, or no parent, finishes the screen.
	 */
	void checkTabHost()
	{
		Activity pa = getParent();
		if (pa == null)
		{
			finish();
		} else
		{
			if (HWCustomTabActivity.class.isAssignableFrom(pa.getClass()))
			{
				HWCustomTabActivity.setCurrentTab(0);
			} else
			{
				finish();
			}
		}
	}

	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		initActionBar();
	}

	public void setContentView(View view)
	{
		super.setContentView(view);
		initActionBar();
	}

	@Override
	protected void onStart()
	{
		// The event name and the label both end in the subclass's simple name, so a subclass
		// HWAbout logs "openHWAbout".
		userTraceUtils.onStartSession(this, "open" + getClass().getSimpleName(), "user open" + getClass().getSimpleName());
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		userTraceUtils.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ExceptionHandler.register(this);
		// This runs after super.onCreate and before any content is added. Subclasses must
		// therefore call super.onCreate before their own setContentView, because the window
		// rejects feature requests once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onDestroy()
	{
		if (mTask != null && !mTask.isCancelled())
			mTask.cancel(true);
		super.onDestroy();
	}

	public boolean checkNetState()
	{
		boolean flag = NetUtils.getNetState(this);
		if (!flag)
		{
			getToast(getResources().getString(R.string.network_not_avaliable));
			mToast.show();
		}
		return flag;
	}

	public Toast getToast(String s)
	{
		// Sets the text on the shared toast but does not show it.
		this.getToast().setText(s);
		return mToast;
	}

	public Toast getToast()
	{
		if (mToast == null)
		{
			mToast = UIUtils.getToast(this);
		}

		return mToast;
	}

	public AlertDialog.Builder getDialog()
	{
		if (mDlg_Builder == null)
		{
			mDlg_Builder = new AlertDialog.Builder(this);
		}

		return mDlg_Builder;
	}

	public AlertDialog.Builder getNetSetDialog(String title, String message)
	{
		// Changes the shared builder in place, so later getDialog callers get this title, message
		// and both buttons unless they overwrite them.
		mDlg_Builder = getDialog();
		mDlg_Builder.setTitle(title);
		mDlg_Builder.setMessage(message);
		mDlg_Builder.setPositiveButton("设置网络", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		mDlg_Builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Only a screen inside the tab host has tabs to show again.
				if (getParent() instanceof HWCustomTabActivity)
					((HWCustomTabActivity) getParent()).sendMessage(HWCustomTabActivity.msgShowTabHost);
			}
		});
		return mDlg_Builder;
	}

	public ProgressDialog getProgressDialog()
	{
		if (m_PD == null)
		{
			m_PD = new ProgressDialog(this);
		}
		// These are set again on every call, which undoes any change a caller made to the shared
		// dialog.
		m_PD.setCancelable(true);
		m_PD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_PD.setIndeterminate(false);
		return m_PD;
	}

	public ProgressDialog getProgressDialog(String message)
	{
		// Passes an empty title, which clears any title left by an earlier call.
		getProgressDialog("", message);
		return m_PD;
	}

	public ProgressDialog getProgressDialog(String title, String message)
	{
		m_PD = getProgressDialog();
		m_PD.setTitle(title);
		m_PD.setMessage(message);
		return m_PD;
	}

}
