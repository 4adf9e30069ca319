/*
 * Adapts a list of feedback records into an expandable list in which each record is one group
 * showing the question, and its single child shows the reply. Views are built once per position
 * and cached in two lists that run parallel to the record list, so a row's text is bound only when
 * it is first created and only the arrow is set on later calls. The constructor, AddItem and clear
 * keep the three lists the same length, and every view lookup indexes all three by group position,
 * so records must only change through these methods.
 */
package com.branorex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branorex.services.Feedback;
import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class AdFeedBack extends BaseExpandableListAdapter  {
	
	private LayoutInflater mLayoutInflater;
	
	private Context mContent;
	/**
	 * Held by reference, not copied, so clear() and AddItem() change the list the caller passed
	 * in.
	 */
	private List<Feedback> mFeedbackList;
	/**
	 * Cached answer views indexed by group position; a null slot means that group's view has not
	 * been built yet.
	 */
	private List<ChildView> mChildViewList;
	private List<ParentView> mParentViewList;
	
	public AdFeedBack(Context context,List<Feedback> aFeedbackList) 
	{
		this.mContent = context;
		this.mLayoutInflater = LayoutInflater.from(mContent);
		this.mFeedbackList = aFeedbackList;
		mChildViewList = new ArrayList<ChildView>();
		mParentViewList = new ArrayList<ParentView>();
		// Seeds one null cache slot per record so the get(groupPosition) calls in the view methods
		// stay within range.
		for (int i = 0; i < aFeedbackList.size(); i++) {
			mChildViewList.add(null);
			mParentViewList.add(null);
		}
	}
	
	public void clear()
	{
		mFeedbackList.clear();
		mChildViewList.clear();
		mParentViewList.clear();
	}
	
	/**
	 * Appends records after the existing ones and grows both caches by the same count; views
	 * already cached keep their positions.
	 */
	public void AddItem(List<Feedback> aFeedbackList)
	{
		for (int i = 0; i < aFeedbackList.size(); i++) {
			mFeedbackList.add(aFeedbackList.get(i));
			mChildViewList.add(null);
			mParentViewList.add(null);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has exactly one child, so the child is the group's own record and
		// childPosition is not used.
		return mFeedbackList.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		
		
		/* 找到子View，读取*/
		ChildView mChildView = mChildViewList.get(groupPosition);
		// The recycled view argument is ignored and views come from the per-group cache, so a
		// group's answer text is set only when its view is first built; later edits to the record
		// do not show.
		if (mChildView == null)
		{
			mChildView = new ChildView();
			mChildView.mLayout = mLayoutInflater.inflate(
				R.layout.hwzj_feedback_answer, null);
			
			mChildView.mTextAnswer = (TextView) mChildView.mLayout.findViewById(R.id.answercontent);
			mChildViewList.set(groupPosition, mChildView);
			
			Feedback aFeedback = mFeedbackList.get(groupPosition);
			// A null or empty answer shows the not-yet-replied text; otherwise the answer is shown
			// after the support label.
			if (null != aFeedback.Answer && !aFeedback.Answer.equals(""))
			{
				mChildView.mTextAnswer.setText("客服：" + aFeedback.Answer);
			}
			else
			{
				mChildView.mTextAnswer.setText("暂未回复");
			}
			
		}
		
		return mChildView.mLayout;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mFeedbackList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mFeedbackList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id is just the position, which shifts after clear() or AddItem(); hasStableIds()
		// returns false to match.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		
		ParentView mParentView = mParentViewList.get(groupPosition);
		if (mParentView == null) {
			
			mParentView = new ParentView();
			mParentView.mLayout = mLayoutInflater.inflate(
					R.layout.hwzj_feedback_question, null);
			
			mParentView.mTextName = (TextView) mParentView.mLayout.findViewById(R.id.tvItemName);
			mParentView.mTextQuestion = (TextView) mParentView.mLayout.findViewById(R.id.questioncontent);
			mParentView.mTextDate = (TextView) mParentView.mLayout.findViewById(R.id.tvItemDate);
			mParentView.feedback_question_from=(TextView)mParentView.mLayout.findViewById(R.id.feedback_question_from);
			mParentViewList.set(groupPosition, mParentView);
			
			Feedback aFeedback = mFeedbackList.get(groupPosition);
			String mUserName = aFeedback.UserName;
			// A poster whose name is null, empty or the literal text "null" is shown as a guest
			// label followed by a short prefix of the device ID.
			if (null == mUserName || mUserName.equals("") || mUserName.equals("null"))
			{
				mUserName = "游客"+ getDevice(aFeedback.DeviceID);
			}
			mParentView.mTextName.setText(getShowPhone(mUserName));
			mParentView.mTextQuestion.setText(aFeedback.Question);
			mParentView.mTextDate.setText(aFeedback.QuestionTime);
			mParentView.feedback_question_from.setText("----"+aFeedback.AppName);
		}
		// 展开状态每次都要刷新
		ImageView mImageView = (ImageView) mParentView.mLayout.findViewById(R.id.tubiao);
		
		if (isExpanded)
		{
			// Down arrow when the group is expanded, left arrow when it is collapsed.
			mImageView.setBackgroundResource(R.drawable.triangle_down);
		}
		else
		{
			mImageView.setBackgroundResource(R.drawable.triangle_left);
		}
		return mParentView.mLayout;
	}
	
	/**
	 * Shortens a device ID: more than 5 characters gives the first 4, so "ABCDEF" gives "ABCD",
	 * while "ABCDE" is returned whole.
	 */
	private String getDevice(String DeviceID) {
		String returnval;
		if (DeviceID.length() > 5) {
			returnval = DeviceID.substring(0, 4);
		} else {
			returnval = DeviceID;
		}
		return returnval;
	}
	
	/**
	 * Masks an 11-character name as a phone number, keeping the first 3 and last 4 characters, so
	 * "13812345678" becomes "138****5678"; any other length is returned unchanged.
	 */
	private String getShowPhone(String username) {
		String returnval = "";
		if (username.length() == 11) {
			returnval += username.substring(0, 3) + "****"
					+ username.substring(7, username.length());
		} else {
			returnval = username;
		}
		return returnval;
	}	

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answer rows take no selection or clicks.
		return false;
	}
	
	/**
	 * Holds a question row's inflated layout and its text views, so findViewById runs only once
	 * per group.
	 */
	private class ParentView
	{
		public View mLayout;
		TextView mTextName;
		TextView mTextQuestion;
		TextView mTextDate;
		TextView feedback_question_from;
	}
	
	private class ChildView
	{
		public View mLayout;
		public TextView mTextAnswer;
	}

}
