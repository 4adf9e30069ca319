/*
 * Shows a download prompt: info text from a string resource with tappable links, a button that
 * opens the APK address through ACTION_VIEW, and a cancel button that closes the screen.
 */
package com.branorex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branorex.widget.R;

public class HWCaipiao extends HWCustomActivity {
	private Button mButtonDownLoad;
	private Button mButtonCancel;
	private TextView mTextViewInfo;

	void findViews() {
		mTextViewInfo = (TextView) findViewById(R.id.ljtz_info);
		mButtonDownLoad = (Button) findViewById(R.id.btn_download);
		mButtonCancel = (Button) findViewById(R.id.btn_cancel);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_ljtz);
		// Views are bound before listeners and data, because both of those use them.
		findViews();
		setListener();
		loadData();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle(R.string.hw_ljtz);
	}

	public void loadData() {
		mTextViewInfo.setText(R.string.ljtz_info);
		mTextViewInfo.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setListener() {
		mButtonDownLoad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri
						.parse("https://www.downloads.example/apk/lottery.apk");
				// ACTION_VIEW hands the address to whichever installed app handles it, and that
				// app performs the download.
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
		mButtonCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only ends this activity and returns to the previous screen.
				finish();
			}
		});
	}

}
