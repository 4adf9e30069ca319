/*
 * Fixed list of seven apps, each row showing an icon and a name. loadData builds one map per row
 * for a SimpleAdapter, then Utility sets the ListView's height to fit all rows. Tapping a row
 * opens that row's download address through an ACTION_VIEW intent. The position cases in
 * setListener and in loadData must stay in the same order, so each row opens its own app's
 * address.
 */
package com.branorex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.branorex.widget.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HWProducts extends HWCustomActivity
{	
	private ListView listview;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_products_listview);
		findViews();
		setListener();
		loadData();
	}
	@Override
	protected void initActionBar() 
	{
		super.initActionBar();
		
		// 设置标题显示内容
		mActionBar.setTitle(R.string.hw_xlcp);		
	}
	
	//获取页面控件
	void findViews()
	{
		listview = (ListView) findViewById(R.id.products_listview);
	}
	
	/******************************
	 * 自己的应用商场 列表
	 ******************************/
	public void setListener()
	{
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{
				String AppURL="";
				// Positions 0 to 6 follow the row order built in loadData.
				switch (position) 
				{
				case 0:
					AppURL = "https://apps.example/m/apk/hwssq.apk";
					break;
				case 1:
					AppURL = "https://apps.example/m/apk/hwsd.apk";
					break;
				case 2:
					AppURL = "https://apps.example/m/apk/hwdlt.apk";
					break;
				case 3:
					AppURL = "https://apps.example/m/apk/hwpls.apk";
					break;
				case 4:
					AppURL = "https://apps.example/m/apk/hwrecommend.apk";
					break;
				case 5:
					AppURL = "https://apps.example/m/apk/hwtzz.apk";
					break;
				case 6:
					AppURL = "https://apps.example/m/apk/kaijiang.apk";
					break;
				}
				
				Uri uri = Uri.parse(AppURL);
				// ACTION_VIEW hands the address to whatever app handles it on the device.
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
	}
	/**********************
	 * 自己的应用商场 加载数据
	 **********************/
	public void loadData()
	{
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		String appName="";
		int appIconId = 0;
		// Seven iterations, one for each case 0 to 6.
		for (int i = 0; i < 7; i++)
		{	
			switch (i) 
			{
			case 0:
				appName="号外双色球";		
				appIconId = R.drawable.icon_ssq;
				break;
			case 1:
				appName="号外3D";
				appIconId = R.drawable.icon_3d;
				break;
			case 2:
				appName="号外大乐透";
				appIconId = R.drawable.icon_dlt;
				break;
			case 3:
				appName="号外排列三";
				appIconId = R.drawable.icon_p3;
				break;
			case 4:
				appName="号外推荐";
				appIconId = R.drawable.icon_hwtj;
				break;
			case 5:
				appName="号外投注站";
				appIconId = R.drawable.icon_hwtzz;
				break;
			case 6:
				appName="号外彩票";
				appIconId =R.drawable.icon_hwcp;
				break;
			}
			// The keys must match the from-array passed to SimpleAdapter below, which binds them
			// to the icon and text views.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", appIconId);// 添加图像资源的ID
			map.put("ItemText", appName); // 应用名称做ItemText
			listItem.add(map);
		}
		// 生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
		// 生成适配器的Item和动态数组对应的元素
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.hw_product_item, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.product_item_icon, R.id.product_item_text });

		listview.setAdapter(listItemAdapter);

		//计算listView的高度，重新设置高度
		new Utility().setListViewHeightBasedOnChildren(listview);
	}
	
	/**
	 * Sets a ListView's height to the sum of its rows' heights so it shows every row at once.
	 */
	class Utility
	{
		public void setListViewHeightBasedOnChildren(ListView listView)
		{
			// 获取ListView对应的Adapter
			ListAdapter listAdapter = listView.getAdapter();
			// Without an adapter there are no rows to measure, and the height is left alone.
			if (listAdapter == null)
			{
			    return;
			}

			int totalHeight = 0;
			int len = listAdapter.getCount();

			for (int i = 0; i < len; i++)// listAdapter.getCount()返回数据项的数目
			{
				View listItem = listAdapter.getView(i, null, listView);
				// A measure spec of 0 means unspecified size, so each row reports its natural
				// height.
				listItem.measure(0, 0);// 计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows, hence count - 1. For example, seven 60-pixel rows
			// with 1-pixel dividers give 420 + 6 = 426.
			params.height = totalHeight	+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			//listView.getDividerHeight()获取子项间分隔符占用的高度
			//params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}
}
