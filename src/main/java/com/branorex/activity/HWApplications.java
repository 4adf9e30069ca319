/*
 * Lists related apps and launches the chosen one if it is installed. findView builds twelve
 * icon-and-label entries, hands them to an inner adapter and removes the load-more footer, because
 * the list is fixed. A tap maps the row position to a package name, gets its launch intent from
 * the package manager and starts it with a username extra, or shows a not-installed toast.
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
import android.widget.TextView;

import com.branorex.widget.HWViewHolder;
import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 号外应用列表
 * 
 */
public class HWApplications extends  HWCustomListView  implements AdapterView.OnItemClickListener  {
	
	protected List<Pair<Integer, String>> mList;
	/**
	 * Four icons reused in turn: entry n uses mIcons[n % 4].
	 */
	protected int[] mIcons = { 
			R.drawable.more_setting_icon,
			R.drawable.icon_feedback, 
			R.drawable.more_version_icon,
			R.drawable.more_about_icon
		};

	@Override
	protected int getContentView() {
		return R.layout.hw_application;
	}
	
	/**
	 * Order matters, because onItemClick maps each position to a package by index; adding or
	 * moving an entry here must be matched in its switch.
	 */
	protected void initList() {
		mList.add(new Pair<Integer, String>(mIcons[0], "号外开奖"));
		mList.add(new Pair<Integer, String>(mIcons[1], "号外推荐"));
		mList.add(new Pair<Integer, String>(mIcons[2], "号外投注"));
		mList.add(new Pair<Integer, String>(mIcons[3], "上海福彩投注客户端"));
		
		mList.add(new Pair<Integer, String>(mIcons[0], "号外双色球"));
		mList.add(new Pair<Integer, String>(mIcons[1], "号外3D"));
		mList.add(new Pair<Integer, String>(mIcons[2], "号外大乐透"));
		mList.add(new Pair<Integer, String>(mIcons[3], "号外排列3"));
		
		mList.add(new Pair<Integer, String>(mIcons[0], "号外七星彩"));
		mList.add(new Pair<Integer, String>(mIcons[1], "号外排列5"));
		mList.add(new Pair<Integer, String>(mIcons[2], "号外七乐彩"));
		mList.add(new Pair<Integer, String>(mIcons[3], "号外东方6加1"));
		
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("号外应用");
	}
	
	@Override
	protected void findView()
	{
		super.findView();
		// The list must exist and be filled before the adapter wraps it.
		mList = new ArrayList<Pair<Integer, String>>();
		initList();
		mAdapter = new HWAppAdapter(this, mList);
		lv_hw.setAdapter(mAdapter);

		lv_hw.setOnItemClickListener(this);
		// The fixed list never pages, so the load-more footer is taken off.
		lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity. Any position with no case also leaves intent null, so it goes to the
		// toast branch.
		switch (position) {
		case 0:
			intent = getPackageManager().getLaunchIntentForPackage("ycb.hwkj.app");
			break;
		case 1:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.recommend");
			break;
		case 2:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.touzhu");
			break;
		case 3:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.swlc");
			break;
		case 4:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.ssq");
			break;
		case 5:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.qgsd");
			break;
		case 6:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.dlt");
			break;
		case 7:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.pl3");
			break;
		case 8:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.qxc");
			break;
		case 9:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.pl5");
			break;
		case 10:
			intent = getPackageManager().getLaunchIntentForPackage("com.branorex.qlc");
			break;
	}
		if(intent != null){
			
			// The launched app receives a "username" extra carrying a fixed caller name.
			Bundle bundle = new Bundle();
			bundle.putString("username", "号外彩票");
			intent.putExtras(bundle);
			
			startActivity(intent);
		}else{
			getToast("没有安装，马上下载吧！").show();
		}
	}
	
	class HWAppAdapter extends BaseAdapter {

		/**
		 * Shares the activity's list rather than copying it, so changes to mList appear after
		 * notifyDataSetChanged.
		 */
		private List<Pair<Integer, String>> mList;

		public HWAppAdapter(Context context, List<Pair<Integer, String>> list) {
			mList = list;
		}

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
			ItemHolder holder;

			// A new row is inflated through the holder, while a recycled row reads its holder back
			// from the view's tag; the cast expects an ItemHolder there.
			if (convertView == null) {
				holder = new ItemHolder(HWApplications.this, R.layout.hw_more_item);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			holder.updateViews(position, mList.get(position));
			return holder.mView;
		}

		class ItemHolder extends HWViewHolder {

			private TextView tv_More;
			private ImageView iv_Icon;
			private int mPosition;

			public ItemHolder(Context context, int resource) {
				super(context, resource);
			}

			public ItemHolder(Context context, int resource, int position) {
				this(context, resource);
				mPosition = position;
			}

			@Override
			protected void findViews() {
				tv_More = (TextView) mView.findViewById(R.id.more_item_text);
				iv_Icon = (ImageView) mView.findViewById(R.id.more_item_icon);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void updateViews(int position, Object inst) {
				// first is a drawable resource id and second is the label text.
				Pair<Integer, String> item = (Pair<Integer, String>) inst;

				tv_More.setText(item.second);
				iv_Icon.setImageDrawable(mContext.getResources().getDrawable(
						item.first));
			}

		}

	}


}
