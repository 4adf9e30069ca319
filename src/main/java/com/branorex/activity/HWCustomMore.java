/*
 * "More" screen that lists four rows, each with an icon and a label. Tapping a row opens the
 * matching screen or starts an update check. onItemClick switches on the row position, so the
 * order used in initList decides which action each row triggers.
 */
package com.branorex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branorex.widget.HWViewHolder;
import com.branorex.widget.R;
import com.branorex.widget.update.CheckTask;

import java.util.ArrayList;
import java.util.List;

public class HWCustomMore extends HWCustomActivity implements AdapterView.OnItemClickListener
{
	protected ListView lv_More;
	private BaseAdapter mAdapter;
	/**
	 * Index i here and index i in mNames describe the same row.
	 */
	protected int[] mIcons = new int[]
	{ R.drawable.more_feedbacklist_icon, R.drawable.icon_feedback, R.drawable.more_version_icon, R.drawable.more_about_icon };

	protected int[] mNames = new int[]
	{ R.string.hw_settings, R.string.hw_feedback_commit, R.string.hw_check_update, R.string.hw_about };

	protected List<Pair<Integer, String>> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Through the base class, this also runs initActionBar before the list is built.
		setContentView(R.layout.hw_more);

		lv_More = (ListView) findViewById(android.R.id.list);
		mList = new ArrayList<Pair<Integer, String>>();
		initList();
		mAdapter = new MoreAdapter(this, mList);
		lv_More.setAdapter(mAdapter);
		lv_More.setOnItemClickListener(this);
	}

	protected void initList()
	{
		// Rows 0 to 3 match cases 0 to 3 in onItemClick. A subclass that overrides this must keep
		// that order or change the click handling as well.
		mList.add(new Pair<Integer, String>(mIcons[0], "查看留言"));
		mList.add(new Pair<Integer, String>(mIcons[1], getResources().getString(mNames[1])));
		mList.add(new Pair<Integer, String>(mIcons[2], getResources().getString(mNames[2])));
		mList.add(new Pair<Integer, String>(mIcons[3], getResources().getString(mNames[3])));
	}

	protected void initActionBar()
	{
		super.initActionBar();
		// The hw_more layout must contain the action bar view, because mActionBar is used here
		// without a null check.
		mActionBar.setTitle(R.string.hw_more);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		switch (position)
		{
		case 0:
			startActivity(new Intent(this, HWFeedBack.class));
			break;
		case 1:
			startActivity(new Intent(this, HWFeedBackCommit.class));
			break;
		case 2:
			// Starts a background update check instead of opening a screen.
			new CheckTask(this, 1).execute();
			break;
		case 3:
			startActivity(new Intent(this, HWAbout.class));
			break;
		default:
			break;
		}

	}

	class MoreAdapter extends BaseAdapter
	{
		private List<Pair<Integer, String>> mList;

		public MoreAdapter(Context context, List<Pair<Integer, String>> list)
		{
			// Keeps the caller's list itself, not a copy, so the adapter shows whatever the
			// activity's mList holds.
			mList = list;
		}

		public int getCount()
		{
			return mList.size();
		}

		public Object getItem(int position)
		{
			return mList.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ItemHolder holder;
			if (convertView == null)
			{
				holder = new ItemHolder(HWCustomMore.this, R.layout.hw_more_item);
			} else
			{
				// A recycled row returns the holder stored as its tag, so no new inflation or view
				// lookup is needed.
				holder = (ItemHolder) convertView.getTag();
			}

			holder.updateViews(position, mList.get(position));
			return holder.mView;
		}

		class ItemHolder extends HWViewHolder
		{
			private TextView tv_More;
			private ImageView iv_Icon;

			public ItemHolder(Context context, int id)
			{
				super(context, id);
			}

			protected void findViews()
			{
				tv_More = (TextView) mView.findViewById(R.id.more_item_text);
				iv_Icon = (ImageView) mView.findViewById(R.id.more_item_icon);
			}

			@SuppressWarnings("unchecked")
			protected void updateViews(int position, Object inst)
			{
				// Each item pairs an icon resource id with its label text.
				Pair<Integer, String> item = (Pair<Integer, String>) inst;
				tv_More.setText(item.second);
				iv_Icon.setImageDrawable(mContext.getResources().getDrawable(item.first));
			}
		}

	}

}
