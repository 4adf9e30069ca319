/*
 * Shows the user's saved articles as a checkable list and deletes the checked ones after a
 * confirmation. Each onResume reloads the rows from HWDbService through setAdapter and builds a
 * StoreAdapter over that same mListArticleVOs list. Because the adapter writes check-box changes
 * back into this list, getCheckedList can read the ticks directly from it. The delete action
 * gathers the checked article numbers into checkedList. The dialog's confirm button then deletes
 * those ids and reloads the list.
 */
package com.branorex.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import com.branorex.activity.HWCustomListView;
import com.branorex.activity.HWCustomTabActivity;
import com.branorex.news.R;
import com.branorex.news.adapter.StoreAdapter;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.ArticleVO;
import com.branorex.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends HWCustomListView{

	/**
	 * Article numbers picked for deletion: the delete action fills this list, and the dialog's
	 * confirm handler reads it later, so it must stay unchanged while the dialog is open.
	 */
	private List<String> checkedList = new ArrayList<String>();
	private List<Pair<Boolean,ArticleVO>> mListArticleVOs = new ArrayList<Pair<Boolean,ArticleVO>>();
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		
		this.mActionBar.setTitle("收藏列表");
		mActionBar.setHomeAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View v) {
				// Going back switches the tab host to its first tab instead of finishing this
				// screen.
				HWCustomTabActivity.setCurrentTab(0);
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.act_goback;
			}
		});
		mActionBar.addAction(new ActionBar.Action() {
			
			@Override
			public void performAction(View v) {
                checkedList.clear();
                // Replaced with a new list built from the current check flags; e.g. with three
                // rows where the first and third are ticked, it holds two numbers and the dialog
                // asks about 2 articles.
                checkedList = StoreListActivity.this.getCheckedList();
                if(checkedList.size() < 1){
                     getToast("没有选中文章，请选中后再删除！").show();
                }else{
                	getDeleteDlg(checkedList.size()).show();
                }
			}
			
			@Override
			public int getDrawable() {
				return R.drawable.act_bet_delete;
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		setAdapter();
		
	}

	private void setAdapter() {
		HWDbService dbService = new HWDbService(mContext);
		// Loads a new list of pairs from the database, so any ticks from before the reload are not
		// carried over.
		mListArticleVOs = dbService.getFAList();
		dbService.closeDB();
		// An empty result shows the hint message instead of the list; the adapter is still set so
		// the view shows zero rows.
		if(mListArticleVOs.size() == 0){
			NoRecord("还有没收藏记录，快去浏览文章然后收藏吧~~");
		}else{
			HaveRecord();
		}
		// A new adapter is made on each load so it shares the list just fetched rather than the
		// one it replaced.
		mAdapter = new StoreAdapter(mListArticleVOs, mContext);
		lv_hw.setAdapter(mAdapter);
		// All favourites come from one query, so the load-more footer is taken off.
		lv_hw.removeFooterView(hw_LoadMore.rl_LoadMore);
	}
	
	/**
	 * count only fills the message; the confirm button deletes whatever checkedList holds when it
	 * is clicked.
	 */
	private AlertDialog.Builder getDeleteDlg(int count){
		mDlg_Builder = getDialog();
		mDlg_Builder.setTitle("提示");
		mDlg_Builder.setMessage("确认要删除"+count+"条被选中的文章吗？");
		mDlg_Builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int num = deleteCheckList(checkedList);
				getToast(num+"条记录删除成功!").show();
				// Reloads so the deleted rows disappear and the check flags come fresh from the
				// database.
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
	/**
	 * Deletes each id in turn and counts only those the database reports as removed; e.g. three
	 * ids with one failure return 2, which the toast then shows.
	 */
	private int deleteCheckList(List<String> deleteList) {
		int returnNum = 0;
		HWDbService dbservice = new HWDbService(mContext);
		for(int i = 0;i<deleteList.size();i++){
			if(dbservice.deleteFAById(deleteList.get(i)))returnNum++;
		}
		dbservice.closeDB();
		return returnNum;
	}
	/**
	 * Builds a new list of the numbers of every pair whose flag is true, in list order; the local
	 * variable shadows the field.
	 */
	private List<String> getCheckedList() {
		List<String> checkedList = new ArrayList<String>();
		for(Pair<Boolean,ArticleVO> pair: mListArticleVOs ){
			if(pair.first){
				checkedList.add(pair.second.getNumber());
			}
		}
		return checkedList;
	}
}
