/*
 * Lists the signed-in user's messages page by page. findView sets up the adapter, wires the
 * load-more footer and fetches the first page. Each footer click increments mPageVO.PageIndex and
 * then fetches again. MessageTask appends each page to mList and removes the footer once PageIndex
 * reaches TotalPage. Rows are filled through ItemHolder.
 */
package com.branorex.widget.user;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branorex.activity.HWCustomListView;
import com.branorex.services.MiscService;
import com.branorex.services.PM;
import com.branorex.services.TResponse;
import com.branorex.utils.Common;
import com.branorex.utils.utils;
import com.branorex.widget.HWViewHolder;
import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's messages from MiscService.GetPMList, a page at a time through the load-more
 * footer.
 */
public class UserMessage extends HWCustomListView {
	/**
	 * Grows by one page per successful fetch, and is changed only in onPostExecute on the UI
	 * thread.
	 */
	private final List<PM> mList = new ArrayList<PM>();

	@Override
	protected void findView() {
		super.findView();
		mAdapter = new MessageAdapter();
		lv_hw.setAdapter(mAdapter);
		hw_LoadMore.tv_LoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Incremented before the task starts, because GetPMList takes the page to fetch
				// from mPageVO.
				mPageVO.PageIndex++;
				new MessageTask().execute();
			}
		});
		new MessageTask().execute();
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("我的消息");
	}

	class MessageTask extends AsyncTask<Void, Void, Boolean> {
		TResponse resp;
		List<PM> list = new ArrayList<PM>();

		@Override
		protected void onPreExecute() {
			// Paired with endLoad in onPostExecute, so the footer shows its loading state for
			// exactly the time the request runs.
			hw_LoadMore.beginLoad();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			resp = MiscService.GetPMList(mPageVO, list);
			return resp.Succed;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			hw_LoadMore.endLoad();
			if (result) {
				mList.addAll(list);
				mAdapter.notifyDataSetChanged();
				// The footer is removed once the last page is in. With TotalPage 3, loading page 3
				// removes it; with a single page, the first fetch does.
				if (mPageVO.PageIndex >= mPageVO.TotalPage)
					lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);
				// Checked after the append, so the empty message appears only when no page held
				// any messages.
				if (mList.isEmpty())
					NoRecord("没有消息");
			} else {
				getToast(Common.MsgGetError).show();
			}
		}
	}

	class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder is made only when there is no recycled view. A recycled view's tag is
			// read as its ItemHolder.
			ItemHolder holder = convertView == null ? new ItemHolder(mContext, R.layout.hw_user_message_lvgroup)
					: (ItemHolder) convertView.getTag();
			holder.updateViews(position, mList.get(position));
			return holder.mView;
		}
	}

	class ItemHolder extends HWViewHolder {
		TextView tv_title, tv_time, tv_content;

		ItemHolder(Context context, int resource) {
			super(context, resource);
		}

		@Override
		protected void findViews() {
			tv_title = (TextView) mView.findViewById(R.id.message_title);
			tv_time = (TextView) mView.findViewById(R.id.message_time);
			tv_content = (TextView) mView.findViewById(R.id.message);
		}

		@Override
		protected void updateViews(int position, Object data) {
			PM pm = (PM) data;
			tv_title.setText(pm.Title);
			// The receive time is formatted by utils.timeToStr.
			tv_time.setText(utils.timeToStr(pm.RecTime));
			tv_content.setText(pm.Content);
		}
	}
}
