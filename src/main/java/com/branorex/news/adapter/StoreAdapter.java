/*
 * Backs the favourites list. Each row shows an article's number and title with a check box, and
 * the Boolean of each pair records whether that box is ticked. A check change replaces the pair in
 * the list given to the constructor. The owning screen reads that list to find which articles to
 * delete. Tapping the title opens ArticleContentTV with the article's stored JSON string rather
 * than its id.
 */
package com.branorex.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.branorex.news.R;
import com.branorex.news.activity.ArticleContentTV;
import com.branorex.news.entity.ArticleVO;
import com.branorex.widget.HWViewHolder;

import java.util.List;

public class StoreAdapter extends BaseAdapter {

	private List<Pair<Boolean,ArticleVO>> mListArticleVO;
	private Context mContext;

	public StoreAdapter(List<Pair<Boolean,ArticleVO>> listArticleVO,
			Context context) {
		mListArticleVO = listArticleVO;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mListArticleVO.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder vh = null;
		// A new holder is made only when there is no recycled view; otherwise the one kept in the
		// view's tag is reused and rebound.
		if (convertView == null) {
			vh = new ItemHolder(mContext, R.layout.store_lv_item);
		} else {
			vh = (ItemHolder) convertView.getTag();
		}
		vh.updateViews(position, mListArticleVO.get(position));
		return vh.mView;
	}

	class ItemHolder extends HWViewHolder {
		private TextView tv_title_store;
		private TextView tv_num_store;
		private CheckBox cb_store;

		public ItemHolder(Context context, int layout) {
			super(context, layout);
		}

		@Override
		protected void findViews() {
			tv_title_store = (TextView) mView.findViewById(R.id.tv_title_store);
			tv_num_store = (TextView) mView.findViewById(R.id.tv_num_store);
			cb_store = (CheckBox) mView.findViewById(R.id.cb_store);
		}

		@Override
		protected void updateViews(final int pos, Object inst) {
			Pair<Boolean,ArticleVO> item = (Pair<Boolean,ArticleVO>) inst;
			final ArticleVO articleVO = item.second;
			
			// 对当前的空View赋值相应的条目数据
			cb_store.setOnCheckedChangeListener(null);
			// The old listener was cleared just above, so ticking a recycled box to match this row
			// does not write into the pair of the row it showed before.
			cb_store.setChecked(item.first); 
			cb_store.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Pair is immutable, so a new pair goes into the shared list; e.g. ticking row
					// 2 stores (true, same article) at index 2, which the screen later picks up.
					Pair<Boolean,ArticleVO> item = new Pair<Boolean, ArticleVO>(isChecked, mListArticleVO.get(pos).second);
					mListArticleVO.set(pos, item);
				}
			});
			tv_num_store.setText(articleVO.getNumber());
			tv_title_store.setText(articleVO.getTitle());
			
			// Only the title opens the article, so tapping the check box changes the selection
			// without leaving the list.
			tv_title_store.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ArticleContentTV.class);/**启动文章内容界面*/
	                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//开启一个新的task
	                Bundle bundle = new Bundle();
	                // The whole article travels as its saved JSON string, so the content screen
	                // gets the stored copy without a lookup by number.
	                bundle.putString("ArticleJson", articleVO.getJsonStr());//使用这个JSON来获取
	                intent.putExtras(bundle);
	                mContext.startActivity(intent);
				}
			});
		}
	}
}
