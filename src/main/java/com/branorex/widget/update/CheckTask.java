/*
 * Checks the server for a newer app build in the background and, when one applies, shows a dialog
 * offering to download it. doInBackground fills mAppUpdateInfo through AppService.CheckUpdate,
 * then onPostExecute compares latest_ver with Common.VersionCode and fills the dialog. Update type
 * 1 also shows a progress dialog while checking, and toasts when the app is current or the check
 * fails; other types show nothing unless an update is offered. The dialog's download button either
 * starts UpdateTask directly or loads update_uri in a WebView whose JavaScriptInterface can start
 * it.
 */
package com.branorex.widget.update;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.branorex.activity.HWCustomActivity;
import com.branorex.services.AppService;
import com.branorex.services.AppUpdateInfo;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.FileUtils;
import com.branorex.widget.R;

import java.text.DecimalFormat;

public class CheckTask extends AsyncTask<String, Long, Boolean> {

	private Context mContext;
	private HWCustomActivity mActivity;
	private int  mUpdateType;
	private AppUpdateInfo mAppUpdateInfo;
	private TResponse resp;
	private DownloadDialog mDownloadDialog;
	private DecimalFormat mDecimalFormat;

	public CheckTask(Context context,int aUpdateType) {
		mContext = context;
		// The context must be an HWCustomActivity; anything else fails this cast when the task is
		// built.
		mActivity = (HWCustomActivity) mContext;
		mUpdateType = aUpdateType;
		mAppUpdateInfo=new AppUpdateInfo();
		mDecimalFormat = new DecimalFormat("###.##");
		// The dialog is created here, but its views exist only after its first show, when its
		// onCreate runs.
		mDownloadDialog = new DownloadDialog(mContext);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mUpdateType==1) {
			mActivity.getProgressDialog("正在检查版本......").show();
		}
		
	}
	@Override
	protected void onPostExecute(Boolean obj) {
		if (mUpdateType==1) {
			mActivity.getProgressDialog().cancel();
		}
		if (obj) {
			mAppUpdateInfo.update_memo = "更新内容\n" + mAppUpdateInfo.update_memo;
			// An update is offered when the server version is higher, or, for type 1 only,
			// whenever Common.ApkTag is "0", even at the same version.
			if (Integer.parseInt(mAppUpdateInfo.latest_ver)>Common.VersionCode||
			   (Common.ApkTag.equals("0")&&mUpdateType==1)) {
				if (mAppUpdateInfo.update_uri != null) {
					publishProgress(0L);
					if (Integer.parseInt(mAppUpdateInfo.file_size) >= 0) {
						// show() must come before the setText calls: Dialog.onCreate, which runs
						// findView and assigns these TextViews, is called on the first show, and
						// the fields are null until then.
						mDownloadDialog.show();
						mDownloadDialog.mTextViewCaption.setText("检测到新版本，是否下载?");
						// Bytes to kilobytes, e.g. 1536 / 1024.0 = 1.5, which the "###.##" format
						// prints as 1.5, giving 1.5K.
						double mKbFileSize = Integer.parseInt(mAppUpdateInfo.file_size) / 1024.0;
						mDownloadDialog.mTextViewUpdateSize.setText("文件大小：" + mDecimalFormat.format(mKbFileSize) + "K");
						mDownloadDialog.mTextViewUpdateInfo.setText(mAppUpdateInfo.update_memo);
					}
				}
			}
			else if (mUpdateType==1) {
				mActivity.getToast("当前已是最新版本！").show();
			}
			
		}
		else if (mUpdateType==1) {
			mActivity.getToast("网络连接失败，请检查网络连接！").show();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {	
		resp = AppService.CheckUpdate(Common.AppID, Common.VersionCode,Common.ApkTag,mAppUpdateInfo);
		return resp != null ? resp.Succed : false;
	}
	
	class DownloadDialog extends Dialog {
		private TextView mTextViewSdCardSize;
		private TextView mTextViewCaption;
		private TextView mTextViewUpdateSize;
		private Button mButtonDownload;
		private Button mButtonCancel;
		private WebView mUpdateWeb;
		private JavaScriptInterface mJs;
		private TextView mTextViewUpdateInfo;
		private Window mWindow;
		private Context mContext;

		private void findView() {
			mUpdateWeb = (WebView) findViewById(R.id.update_web);
			mUpdateWeb.getSettings().setJavaScriptEnabled(true);
			mJs = new JavaScriptInterface(mContext);
			// Exposes the bridge to page scripts as the global Android object; JavaScript must be
			// enabled for scripts to call it.
			mUpdateWeb.addJavascriptInterface(mJs, "Android");
			mTextViewCaption = (TextView) findViewById(R.id.check_update);
			mTextViewUpdateSize = (TextView) findViewById(R.id.check_file_size);
			mTextViewSdCardSize = (TextView) findViewById(R.id.sdcard_size);
			mTextViewSdCardSize.setText("SD卡剩余容量：" + mDecimalFormat.format(FileUtils.getSDFreeSpace()) + "M");
			mTextViewUpdateInfo = (TextView) findViewById(R.id.update_content);

			mButtonDownload = (Button) findViewById(R.id.update_local);
			mButtonDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// update_flag picks the download path: 0 downloads update_uri directly with
					// UpdateTask, 1 loads it as a web page that can call the Android bridge, and
					// any other value just closes the dialog.
					switch (Integer.parseInt(mAppUpdateInfo.update_flag)) {
					case 0:
						new UpdateTask(mContext, Long.parseLong(mAppUpdateInfo.file_size)).execute(mAppUpdateInfo.update_uri);
						cancel();
						break;
					case 1:
						// The size is stored on the bridge before the page loads, so a later
						// doUpdate call from its script passes it on to UpdateTask.
						mJs.setBitFileSize(Long.parseLong(mAppUpdateInfo.file_size));
						// A random query string makes each load a distinct URL, so a cached copy
						// of the page is not reused.
						mUpdateWeb.loadUrl(mAppUpdateInfo.update_uri + "?" + Math.random());
						cancel();
						break;
					default:
						cancel();
						break;
					}
				}
			});
			mButtonCancel = (Button) findViewById(R.id.cancle);
			mButtonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					cancel();
				}
			});
		}

		private void setWindow() {
			mWindow = getWindow();
			WindowManager.LayoutParams lp = mWindow.getAttributes();
			// Makes the dialog window slightly translucent and centres it on screen.
			lp.alpha = 0.9f;
			lp.gravity = Gravity.CENTER;
			mWindow.setAttributes(lp);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			setContentView(R.layout.hw_update_dialog);
			setWindow();
			findView();
		}

		public DownloadDialog(Context context) {
			super(context, R.style.HW_Dialog);
			mContext = context;
		}
		
	}
}
