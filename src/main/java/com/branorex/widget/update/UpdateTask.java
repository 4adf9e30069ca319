/*
 * Downloads an APK over HTTP in the background, shows progress in an UpdateProgressDialog and,
 * when done, hands the saved file to the system installer. doInBackground takes the URL, writes
 * the body to Common.ApkName under external storage and publishes (downloaded, expected) byte
 * pairs; the dialog stays hidden until the first pair arrives. A failed result deletes the file,
 * and so does the dialog's cancel button, which calls cancel(true) so that onCancelled runs
 * instead of onPostExecute.
 */
package com.branorex.widget.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.branorex.utils.Common;
import com.branorex.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateTask extends AsyncTask<String, Long, Integer> {

    private Context mContext;
    private File mRootDir = Environment.getExternalStorageDirectory();
    /**
     * Expected size given by the caller, not read from the response; it drives both the percent
     * and the zero-size check.
     */
    private long mBitFileSize;
    /**
     * Set on the first progress update, so the dialog is set up and shown only once.
     */
    private boolean mDownloading = false;
	private UpdateProgressDialog mUpdateProgressDialog;    
	
    /**
     * Constructor
     */
    public UpdateTask(Context context, long aBitFileSize) {
    	mContext = context;
    	mBitFileSize = aBitFileSize;

		mUpdateProgressDialog = new UpdateProgressDialog(context);		
		mUpdateProgressDialog.setTitle("升级程序");
		mUpdateProgressDialog.setIcon(Common.AppDialogIcon);
		mUpdateProgressDialog.setButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						UpdateTask.this.cancel(true);	
					}
				});
    }
    
	/**
	 * Downloads the apk to the external storage.
	 * 
	 * @param aUrl  the apk url
	 * @return 0 on success, -1 without sdcard, -2 on a failed download
	 */
    protected Integer doDownloadFile(String aUrl) {
        DefaultHttpClient client = null;
        FileOutputStream fileOutputStream = null;
        try {
        	// Checked before any network call, so -1 means nothing was requested.
        	if (!FileUtils.checkSDCard(mContext)) return -1; // don't have sdcard
        	client = new DefaultHttpClient();
        	
        	HttpGet get = new HttpGet(aUrl);
        	HttpResponse resp = client.execute(get);
        	// An error answer is no package.
        	if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) return -2;
        	HttpEntity entity = resp.getEntity();
        	InputStream inputStream = entity.getContent();

        	// A size of 0 or less is handled like a missing body: -2 is returned before the file
        	// is created.
        	if ((inputStream != null) && (mBitFileSize>0)) {
        		File mFile = new File(mRootDir, Common.ApkName);
        		if (!mFile.exists()) {
        			mFile.createNewFile(); 
        		}
    			fileOutputStream = new FileOutputStream(mFile);
    			
    			long mBitDownloadSize = 0;
    			byte[] mBuffer = new byte[1024];
    			int mBufferLength = 0;
    			Long[] mProgressLong = new Long[2];
    			// read returns -1 at end of stream, which ends the loop; each chunk publishes the
    			// running total in slot 0 and the expected size in slot 1.
    			while ((mBufferLength = inputStream.read(mBuffer)) > 0) {        				
    				fileOutputStream.write(mBuffer, 0, mBufferLength);
    				mBitDownloadSize += mBufferLength;
    				mProgressLong[0]= mBitDownloadSize;
    				mProgressLong[1]= mBitFileSize;
    				publishProgress(mProgressLong);
    			}
				if (fileOutputStream != null) {
					fileOutputStream.flush();
					fileOutputStream.close();    				
				}
        	} else {
        		return -2;// no content or no file size
        	}
		} catch (IOException e) {
			e.printStackTrace();
			return -2;// the download failed
		} finally {
			// Closes the file and the connection on every path.
			try {
				if (fileOutputStream != null) fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Releases the client's connections on success and failure alike.
			if (client != null) client.getConnectionManager().shutdown();
		}
		return 0;	
    }
    
    protected void deleteDownloadFile() {
		File mFile = new File(mRootDir, Common.ApkName);
		if (mFile.exists()) {
			mFile.delete();
		}    	
    }
    
	@Override
	protected void onCancelled() {
		deleteDownloadFile();
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		mUpdateProgressDialog.dismiss();
		// 0 is the only success code; -1 and -2 both end in deleting the file.
		if (result==0) {
			// start application's installer
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// ACTION_VIEW with the package-archive MIME type opens the installer for the saved
			// file.
			intent.setDataAndType(Uri.fromFile(new File(mRootDir, Common.ApkName)), "application/vnd.android.package-archive");
			mContext.startActivity(intent);
		} else {
			deleteDownloadFile();
		}
		super.onPostExecute(result);
	}	
	
	@Override
	protected void onProgressUpdate(Long... aobj) {
		// The first update supplies only the expected size, and its downloaded count is not drawn.
		// setDownloadSize(0) runs before show(), while the dialog's views are still unset; that
		// works only because 0% matches the dialog's starting progress.
		if (!mDownloading) {
			mDownloading = true;
			// get the total size.
			mUpdateProgressDialog.setTotalSize(aobj[1]);
			mUpdateProgressDialog.setDownloadSize(0);
			mUpdateProgressDialog.show();
		} else {
			mUpdateProgressDialog.setDownloadSize(aobj[0]);
		}
		super.onProgressUpdate(aobj);
	}
	
	/**
	 * @param params params[0] the apk url
	 */
	@Override
	protected Integer doInBackground(String... params) {
		return doDownloadFile(params[0]);
	}
}
