/*
 * Fills an about screen with info text, phone, homepage, optional QQ and email, and the installed
 * app version. It also wires the buttons and text rows to feedback, sharing, dialing and opening
 * the homepage. Contact values come from resource ids held in Common, where 0 means an entry is
 * absent. onCreate binds the views first because setListener and loadData both dereference them.
 */
package com.branorex.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branorex.utils.Common;
import com.branorex.utils.userTraceUtils;
import com.branorex.widget.R;
import com.branorex.widget.ShareDialog;

public class HWAbout extends HWCustomActivity {
private Button mButtonFeedBack;
private Button mButtonShare;
private TextView mTextViewInfo;
private TextView mTextViewTel;
private TextView mTextViewHttp;
private TextView mTextViewQQ;
private TextView mTextViewEmail;
private TextView mTextViewVersion;
void findViews() {
	mTextViewInfo = (TextView)findViewById(R.id.about_info);
	mTextViewTel = (TextView)findViewById(R.id.about_tel);
	mTextViewHttp = (TextView)findViewById(R.id.about_http);
	mTextViewQQ = (TextView)findViewById(R.id.about_qq);
	mTextViewEmail = (TextView)findViewById(R.id.about_email);
	mTextViewVersion = (TextView)findViewById(R.id.tv_version);
	mButtonFeedBack = (Button)findViewById(R.id.btn_feedback);
	mButtonShare = (Button)findViewById(R.id.btn_share);
	
		
}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.hw_about);
	findViews();
	setListener();
	loadData();
}
@Override
protected void initActionBar() {
	super.initActionBar();
	mActionBar.setTitle(R.string.hw_about);
}

public void loadData() {

	// A zero id keeps the layout's own text; link handling is switched on either way, so links in
	// the text can be tapped.
	if (Common.AppAboutInfo != 0)
		mTextViewInfo.setText(Common.AppAboutInfo);
	mTextViewInfo.setMovementMethod(LinkMovementMethod.getInstance());

	StringBuilder sb = new StringBuilder();
	// Phone and homepage have no zero check, so Common.AppTel and Common.AppHomepage must hold
	// valid string ids, or getString throws.
	sb.append("客服电话：<u> <font color='blue'>").append(getResources().getString(Common.AppTel))
	  .append("</color></u>");
	mTextViewTel.setText(Html.fromHtml(sb.toString()));

	// One builder is reused, and each block empties it first so text from the previous row does
	// not carry over.
	sb.delete(0, sb.length());
	sb.append("公司网址：<u> <font color='blue'>").append(getResources().getString(Common.AppHomepage))
	  .append("</color></u>");
	mTextViewHttp.setText(Html.fromHtml(sb.toString()));

	// A row with no configured value is hidden rather than shown empty.
	if (Common.AppQQ != 0) {
		sb.delete(0, sb.length());
		sb.append("Q Q 号码：").append(getResources().getString(Common.AppQQ));
		mTextViewQQ.setText(sb.toString());
	} else
		mTextViewQQ.setVisibility(View.GONE);

	sb.delete(0, sb.length());
	if (Common.AppEmail != 0) {
		sb.append("电子邮件：").append(getResources().getString(Common.AppEmail));
		mTextViewEmail.setText(sb.toString());
	} else
		mTextViewEmail.setVisibility(View.GONE);

	sb.delete(0, sb.length());

	String mversionName = "";

	// If the package lookup fails, the version stays empty and the row shows only its label.
	try {
		mversionName = getPackageManager().getPackageInfo(
				getApplicationInfo().packageName,
				PackageManager.GET_CONFIGURATIONS).versionName;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}

	sb.append("版本信息：").append(mversionName);
	mTextViewVersion.setText(sb.toString());

}
public void setListener() {
	mButtonFeedBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(HWAbout.this, HWFeedBackCommit.class);
			startActivity(intent);		
		}
	});
	mButtonShare.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ShareDialog dialog = new ShareDialog(HWAbout.this);
			dialog.show();
			// The button captions are set after show(), and the share tap is then logged as a
			// usage event.
			dialog.btn_Share.setText("确认分享");
			dialog.btn_Cancel.setText("取消分享");
			userTraceUtils.onEvent(HWAbout.this, "click about share", "user click aboutshare");
		}
	});
	mTextViewTel.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Built as a view intent, then switched to ACTION_DIAL, so the dialer opens with the
			// number filled in and the user still places the call. The dialed number comes from
			// AppTelCall, which is separate from the displayed AppTel.
			Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"
					+ getResources().getString(Common.AppTelCall)));
			mIntent.setAction(Intent.ACTION_DIAL);
			startActivity(mIntent);
		}
	});
	
	mTextViewHttp.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The same homepage string that is shown on screen is parsed as the address to open.
			Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(Common.AppHomepage)));
			startActivity(mIntent);
		}
	});
}

}
