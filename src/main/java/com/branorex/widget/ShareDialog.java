/*
 * Shows a dialog 80% of the screen wide whose editable text holds the given content, then the app
 * name, a fixed promotion phrase and the download URL. The share button sends the edited text
 * through the system share chooser and closes the dialog. The cancel button only closes it.
 */
package com.branorex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.branorex.utils.Common;

public class ShareDialog extends Dialog{
	public Button btn_Share;
	public Button btn_Cancel;
	public EditText et_Content;
	
	private Context mContext;
	private String ShareContent;
	
	private ImageView icon;
	
	public ShareDialog(Context context){
		this(context,"");
	}

	public ShareDialog(Context context,String content) {
		super(context, R.style.HW_Dialog);
		mContext = context;
		ShareContent = content;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share_content_dialog);
		
		et_Content = (EditText) findViewById(R.id.share_content);
		btn_Share = (Button) findViewById(R.id.share);
		btn_Cancel = (Button) findViewById(R.id.cancel);
		
		et_Content.setMovementMethod(ScrollingMovementMethod.getInstance());
		
	    // The context must be an Activity, since its window manager supplies the display; on a
	    // 1080-pixel-wide display the dialog becomes 864 pixels wide.
	    Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay(); 
	    WindowManager.LayoutParams p = getWindow().getAttributes();
	    p.width = (int) (d.getWidth() * 0.8);
	    p.gravity = Gravity.CENTER;
	    getWindow().setAttributes(p);
	    loadData();
	}
	
	private void loadData()
	{
		et_Content.setText(new StringBuilder(ShareContent)
			.append(mContext.getResources().getString(R.string.app_name))
			.append("很好用，下载@号外彩票 试试你的运气,一起发财吧 ")
			.append(Common.AppDownloadUrl)
			.toString());
		Editable etext = et_Content.getText();
		// Puts the cursor after the last character so that typing appends to the prefilled text.
		Selection.setSelection(etext, etext.length());
		
		btn_Share.setText("确认分享");
		btn_Share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND); 
				intent.setType("text/plain"); 
				intent.putExtra(Intent.EXTRA_SUBJECT, Common.AppDownloadUrl+"软件分享"); 
				// The text is read when the button is clicked, so edits made in the dialog are
				// what gets shared.
				intent.putExtra(Intent.EXTRA_TEXT, et_Content.getText().toString()); 
				
				mContext.startActivity(Intent.createChooser(intent, Common.AppDownloadUrl+"软件分享")); 
				// Dismisses the dialog once the chooser has been started.
				cancel();
			}
		});
		
		btn_Cancel.setText("取消分享");
		btn_Cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
				
			}
		});
		
	}
	
}
