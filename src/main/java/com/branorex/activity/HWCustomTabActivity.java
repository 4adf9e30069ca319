/*
 * Abstract host that shows a flipping splash view and then a tab layout controlled by a bottom
 * radio group. Both views sit in a ViewSwitcher, and sending msgShowTabHost through sendMessage
 * switches to the tabs and removes the splash. Subclasses add tabs in initTabActivity and handle
 * radio changes in onCheckedChanged. The most recently created instance is kept in a static field
 * so other screens can switch tabs through the static methods.
 */
package com.branorex.activity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.branorex.utils.Common;
import com.branorex.widget.R;

import java.util.List;

public abstract class HWCustomTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener
{
	public static final String RefreshTimekey = "TabHostRefreshTime";
	public static final String[] TabTags =
	{ "Tab1", "Tab2", "Tab3", "Tab4", "Tab5" };

	public class TabHostHandler extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// showNext moves from the splash (child 0) to the tab layout (child 1), and then the
			// splash is removed.
			if (msg.what == msgShowTabHost)
			{
				mViewSwitcher.showNext();
				mViewSwitcher.removeView(rl_splash);
			}
		}
	};

	private static HWCustomTabActivity mActivity;
	protected TabHost mHost;
	protected TabHostHandler mHandler;
	public static final int msgShowTabHost = 1;
	protected RadioGroup rg_bottom;
	protected int[] ButtonIds = new int[]
	{ R.id.HWBottomButton1, R.id.HWBottomButton2, R.id.HWBottomButton3, R.id.HWBottomButton4, R.id.HWBottomButton5 };
	private ViewFlipper mViewFlipper;
	protected ViewSwitcher mViewSwitcher;
	private Animation mAnimation;
	protected RelativeLayout rl_splash;

	private View vtabhost;

	protected int getSplashLayoutId()
	{
		return R.layout.hw_splash;
	}

	protected int getSplashImage()
	{
		return R.drawable.hw_splash;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView below, because the window rejects feature requests once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mViewSwitcher = new ViewSwitcher(HWCustomTabActivity.this);
		mAnimation = AnimationUtils.loadAnimation(HWCustomTabActivity.this, R.anim.push_left_inst);
		rl_splash = (RelativeLayout) View.inflate(this, getSplashLayoutId(), null);
		rl_splash.setBackgroundResource(getSplashImage());
		mViewFlipper = (ViewFlipper) rl_splash.findViewById(R.id.sflipper);
		vtabhost = View.inflate(this, R.layout.hw_tab_activity, null);
		mViewFlipper.startFlipping();
		mViewFlipper.setInAnimation(mAnimation);
		mViewSwitcher.addView(rl_splash);
		mViewSwitcher.addView(vtabhost);
		setContentView(mViewSwitcher);

		mActivity = this;

		mHost = (TabHost) vtabhost.findViewById(android.R.id.tabhost);

		initTabActivity();

		rg_bottom = (RadioGroup) findViewById(R.id.HWBottomRadioGroup);
		// The listener is attached before button 0 is checked, so the first selection reaches
		// onCheckedChanged.
		rg_bottom.setOnCheckedChangeListener(this);
		((RadioButton) rg_bottom.getChildAt(0)).setChecked(true);
		// Created last, so sendMessage must not be called before onCreate finishes.
		mHandler = new TabHostHandler();
	}

	protected abstract void initTabActivity();

	protected void setBottomButtons(List<Pair<Integer, String>> DrawableAndText)
	{
		if (DrawableAndText != null)
		{
			for (int i = 0; i < DrawableAndText.size(); i++)
			{
				Pair<Integer, String> item = DrawableAndText.get(i);
				if (item != null)
				{
					// Entry i styles button i, and a null entry leaves that button unchanged. The
					// list must not have more entries than the group has buttons.
					RadioButton rb = (RadioButton) rg_bottom.getChildAt(i);
					Drawable da_top = getResources().getDrawable(item.first);
					// 设置位置，左上右下
					da_top.setBounds(0, 0, da_top.getMinimumWidth(), da_top.getMinimumHeight());
					rb.setCompoundDrawables(null, da_top, null, null);
					rb.setText(item.second);
				}
			}
			// Buttons beyond the list are hidden; with three entries and five buttons, buttons 3
			// and 4 are hidden.
			for (int i = DrawableAndText.size(); i < rg_bottom.getChildCount(); i++)
			{
				rg_bottom.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}

	/* 重写回退事件，监听返回键 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean result = true;
		// Only the release of a non-repeated back press is handled and consumed here. Every other
		// event, including the back key going down, goes to the default dispatch.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && event.getAction() == KeyEvent.ACTION_UP)
		{
			// 监听到返回键抬起事件
			gotoHome();
		} else
		{
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	public void gotoHome()
	{
		// On the first tab, back asks whether to quit. On any other tab it returns to tab 0 and
		// checks the first button so the bar matches.
		if (mHost.getCurrentTab() == 0)
		{
			showExitDialog();
		} else if (mHost.getCurrentTab() != 0)
		{
			mHost.setCurrentTab(0);
			((RadioButton) rg_bottom.getChildAt(0)).setChecked(true);
		}
	}

	protected void showExitDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);// 创建对话框
		dialog.setIcon(Common.AppDialogIcon);// 设置logo
		dialog.setTitle(Common.AppName);
		dialog.setMessage("一定要离开吗？");
		dialog.setPositiveButton(getResources().getString(R.string.hw_ok), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				System.exit(0);
			}
		});// 确定按钮的响应事件
		dialog.setNeutralButton(getResources().getString(R.string.hw_cancel), new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int whichButton)
			{
				return;
			}
		});
		dialog.show();// 将退出对话框显示
	}

	private void setRadioButtonCheck(int index)
	{
		((RadioButton) rg_bottom.getChildAt(index)).setChecked(true);
	}

	public static void setCurrentTab(int index)
	{
		// Calls onCheckedChanged directly with the button's id, then checks the button, which can
		// trigger the listener again. index must be 0 to 4.
		mActivity.onCheckedChanged(mActivity.rg_bottom, mActivity.ButtonIds[index]);
		mActivity.setRadioButtonCheck(index);
	}

	public static void setCurrentTabNoEvent(int index)
	{
		// The listener is removed so that checking the button does not reach onCheckedChanged, and
		// it is restored after the tab is set.
		mActivity.rg_bottom.setOnCheckedChangeListener(null);
		mActivity.setRadioButtonCheck(index);
		mActivity.mHost.setCurrentTab(index);
		mActivity.rg_bottom.setOnCheckedChangeListener(mActivity);
	}

	public void sendMessage(int messageid)
	{
		mHandler.sendEmptyMessage(messageid);
	}
}
