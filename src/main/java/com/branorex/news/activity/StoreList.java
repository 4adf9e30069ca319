/*
 * Lists saved articles from the local database as a multiple-choice list of titles and deletes the
 * checked ones. onResume reloads mListArticleVO from HWDbService, rebuilds the parallel mListTitle
 * and installs a fresh TitleAdapter. The delete action maps checked row ids back to article
 * numbers, asks for confirmation, deletes by number and rebuilds the list again.
 */
package com.branorex.news.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.branorex.news.R;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.ArticleVO;
import com.branorex.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class StoreList extends  HWListActivity {


	/**
	 * Index-aligned with mListTitle: title i belongs to article i, which getCheckedList relies on
	 * when mapping rows back to articles.
	 */
	protected  List<ArticleVO> mListArticleVO = new ArrayList<ArticleVO>();
	protected  List<String> mListTitle = new ArrayList<String>();
	private LayoutInflater mInflater;
	private View mViewItem;
	private CheckedTextView ctv;
	/**
	 * Numbers picked when delete was tapped; the confirm dialog's listener reads this field later,
	 * so it must be filled before the dialog is shown.
	 */
	private  List<String> checkedList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so the list reflects the database's current contents.
		setAdapter();

	}


	private void setAdapter() {
		findView();
		HWDbService dbService = new HWDbService(this);

		mListArticleVO.clear();
		// The field is replaced by the database result, so the clear above empties only the
		// previous list; the database is closed right after the read.
		mListArticleVO = dbService.getFAList2();
		dbService.closeDB();				
		mListTitle.clear();
		for(int i=0; i<mListArticleVO.size();i++){	
			mListTitle.add(mListArticleVO.get(i).getTitle());
		}
		mAdapter = new TitleAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice,
				android.R.id.text1,mListTitle);
		mListView.setAdapter(mAdapter);
		// No paging is used here, so any load-more footer is removed.
		if(mListView.getFooterViewsCount() == 1)
			mListView.removeFooterView(hw_LoadMore.rl_LoadMore);

	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Only logs; checking and unchecking rows is handled by the multiple-choice mode set in
		// setLVAttribi.
		Log.v("TAG", "position="+ position );
		Log.v("TAG", "v.getClass().toString()="+ v.getClass().toString());

	}

	private void findView() {
		mInflater = (LayoutInflater) getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE );
		mViewItem=mInflater.inflate(R.layout.simple_list_item_multiple_choice,null);
		ctv =(CheckedTextView) mViewItem.findViewById(R.id.text1);
		ctv.setTextSize(10);
		ctv.setTextColor(Color.BLACK);

	}


	private List<String> getCheckedList() {
		// getCheckItemIds returns row ids; with ArrayAdapter these equal positions, which is why
		// they index mListArticleVO directly.
		long[] l = mListView.getCheckItemIds();
		List<String> numberList = new ArrayList<String>();
		for(int i=0;i< l.length;i++){
			ArticleVO mArticleVO= mListArticleVO.get((int)l[i]);
			numberList.add(mArticleVO.getNumber());
		}
		return numberList;
	}


	@Override
	protected void setLVAttribi() {
		this.mListView.setItemsCanFocus(true);	
		// Multiple-choice mode lets several rows stay checked, so getCheckItemIds can return all
		// of them.
		this.mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);


	}


	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("收藏列表");
		mActionBar.addAction(new ActionBar.Action() {
			public int getDrawable() {
				return R.drawable.act_bet_delete;
			}
			public void performAction(View view) {

				checkedList.clear();
				// Replaced with a fresh list; when nothing is checked a toast appears and no
				// dialog opens.
				checkedList = getCheckedList();
				if(checkedList.size()<1){
					getToast("没有选中文章，请选中后再删除！").show();
				}
				else{
					getDeleteDlg(checkedList.size()).show();
				}
			}
		});	
	}

	private AlertDialog.Builder getDeleteDlg(final int number) {
		mDlg_Builder = getDialog();
		mDlg_Builder.setTitle("提示");
		// The message shows the count of checked articles, e.g. 3 for three checked rows.
		mDlg_Builder.setMessage("确认要删除"+number+"条被选中的文章吗？");
		mDlg_Builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The toast reports rows actually deleted, which can be fewer than selected;
				// setAdapter then reloads from the database.
				int i = deleteCheckList(checkedList);
				getToast(i+"条记录删除成功!").show();
				setAdapter();
			}
		});
		mDlg_Builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();				
			}
		});

		return mDlg_Builder;

	}

	private int deleteCheckList(List<String> mlist) {

		// Counts only deletes that returned true, e.g. three numbers with one failure give 2. It
		// opens its own database connection and closes it after the loop.
		int rows = 0;
		HWDbService dbService = new HWDbService(mContext);

		for(int i=0; i<mlist.size(); i++){
			if(dbService.deleteFAById(mlist.get(i))){
				rows ++;
			}
		}
		dbService.closeDB();
		return rows;
	}

	class TitleAdapter<T> extends ArrayAdapter<T>{

		public TitleAdapter(Context context, int resource, int textViewResourceId,
				List<T> mListTitle2) {
			// textViewResourceId is not passed on, so ArrayAdapter binds text to the row root; in
			// simple_list_item_multiple_choice that root is the CheckedTextView with id text1,
			// which getView then looks up.
			super(context, resource, mListTitle2);

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);
			CheckedTextView ctv =(CheckedTextView)v.findViewById(android.R.id.text1);
			// Set on every getView call so recycled rows passed in as convertView also get black
			// text.
			ctv.setTextColor(Color.BLACK);
			Log.v("TAG", "v.getClass().toString()="+ v.getClass().toString());

			return v;

		}

	}

}
