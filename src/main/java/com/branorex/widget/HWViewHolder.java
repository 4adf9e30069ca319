/*
 * Base row holder: the constructor inflates the given layout, calls the subclass's findViews to
 * bind child views, and tags the view with itself so recycled views yield their holder.
 */
package com.branorex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class HWViewHolder {

	protected Context mContext;
	protected int mid = 0;
	LayoutInflater mInflater;
	public View mView;

	public HWViewHolder(Context context, int resource) {
		mContext = context;

		if (resource > 0) {
			mid = resource;
			mInflater = LayoutInflater.from(mContext);
			mView = mInflater.inflate(mid, null);
		}
		findViews();
		mView.setTag(this);
	}

	protected abstract void findViews();

	protected abstract void updateViews(int position, Object data);

}
