/*
 * Supplies article rows to a ListView, showing each article's title, category, author and date.
 * Tapping a row opens ArticleContentTV2 with the article's number in a Bundle under "articleID".
 * getView either reuses the ItemHolder stored on a recycled view or creates one. It then rebinds
 * the holder to the article at that position.
 */
package com.branorex.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branorex.news.R;
import com.branorex.news.activity.ArticleContentTV2;
import com.branorex.news.entity.ArticleVO;
import com.branorex.widget.HWViewHolder;

import java.util.List;

/**
 * Listview适配器。
 * 此处数据都是一条新闻信息组成。
 */
public class NewsAdapter extends BaseAdapter {
	/** 保存所有新闻对象的容器 */
	private List<ArticleVO> mList;
	/** 保存当前上下文 */
	private Context mContext;
	
	
	public NewsAdapter(List<ArticleVO> list,Context context){
		mList = list;
		mContext = context;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position in mList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder vh = null;
		// Only a missing convertView inflates a new row; otherwise the holder saved on the
		// recycled view is reused.
		if (convertView == null) {
			vh = new ItemHolder(mContext, R.layout.info_lv_item);
		} else {
			vh = (ItemHolder) convertView.getTag();
		}
		// Rebinding on every call is what makes a recycled row show the article for its new
		// position.
		vh.updateViews(position, mList.get(position));
		return vh.mView;
	}
		
	class ItemHolder extends HWViewHolder {
		private TextView tv_title;
		private TextView tv_lottery_fenlei;
		private TextView tv_auther;
		private TextView tv_date;
		
		public ItemHolder(Context context, int layout) {
			super(context, layout);
		}

		@Override
		protected void findViews() {
			tv_title = (TextView) mView.findViewById(R.id.tv_lotteryinfo_item_title);
			tv_lottery_fenlei = (TextView) mView.findViewById(R.id.tv_info_item_lottery);
			tv_auther = (TextView) mView.findViewById(R.id.tv_info_item_auther);
			tv_date = (TextView) mView.findViewById(R.id.tv_info_item_date);
		}

		@Override
		protected void updateViews(int position, Object inst) {
			final ArticleVO articleVo = (ArticleVO) inst;
			tv_title.setText(articleVo.getTitle());
			tv_lottery_fenlei.setText(articleVo.getCategory());
			tv_auther.setText(articleVo.getAuthor());
			tv_date.setText(articleVo.getDate());
			// The click listener is set again on each bind, so a recycled row opens the article it
			// now shows, captured in articleVo.
			mView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ItemHolder.this.mContext, ArticleContentTV2.class);/**启动文章内容界面*/
	                // Starting an activity from a context that is not an Activity requires
	                // FLAG_ACTIVITY_NEW_TASK.
	                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                Bundle bundle = new Bundle();
	                // Only the article number is passed, so the content screen must look the
	                // article up by it.
	                bundle.putString("articleID", articleVo.getNumber());
	                intent.putExtras(bundle);
	                ItemHolder.this.mContext.startActivity(intent);
				}
			});
		}
	}
}
