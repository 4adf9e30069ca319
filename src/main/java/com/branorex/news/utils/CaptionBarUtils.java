/*
 * Looks up the action bar title view, sets its text for four known activity classes, centres it
 * and stretches it to the full width of its parent, returning the view.
 */
package com.branorex.news.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branorex.news.R;
import com.branorex.news.activity.ArticleContentTV;
import com.branorex.news.activity.ArticleContentTV2;
import com.branorex.news.activity.NewsActivity;
import com.branorex.news.activity.RecommendActivity;

/*用于设置actionBar的显示标题*/
public class CaptionBarUtils {
	public static TextView setActivityTitle(Activity activity)
	{
		TextView actionBarTitle = (TextView) activity.findViewById(R.id.actionbar_title);
		// Null when the activity layout has no actionbar_title view, so callers must check the
		// result.
		if (actionBarTitle == null)
		{
			return null;
		}
		else
		{
			// Compares exact classes, so a subclass of these activities keeps its current text but
			// is still centred and widened.
			if (activity.getClass()== NewsActivity.class)
			{
				actionBarTitle.setText("号外彩票资讯");
			}
			else if(activity.getClass()== RecommendActivity.class)
			{
				actionBarTitle.setText("号外推荐");
			}
			else if(activity.getClass()== ArticleContentTV.class)
			{
				actionBarTitle.setText("号外彩票资讯");
			}
			else if(activity.getClass()==ArticleContentTV2.class)
			{
				actionBarTitle.setText("号外彩票资讯");
			}
			actionBarTitle.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionBarTitle.getLayoutParams();
	        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
	        return actionBarTitle;
		}
	}
}
