/*
 * Adapts the inherited draw-slip screen so that its bet button saves the current selection locally
 * instead, and adds a button that opens the saved-numbers screen. Saving builds a BetInfo from the
 * lottery id, the slip content, the current issue key and a formatted timestamp. It inserts that
 * record through HWDbService and then clears the slip.
 */
package com.branorex.dlt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.branorex.news.activity.LocalCodeHistory;
import com.branorex.news.db.HWDbService;
import com.branorex.news.entity.BetInfo;
import com.branorex.utils.utils;
import com.branorex.widget.drawslip.HWCustomDrawSlip;

public class SSQDrawSlip extends HWCustomDrawSlip {

	private Button btn_historyorder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		btn_bet.setText("保存号码");
		btn_bet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String  betstring =mSlip.getContent();
				// A null content means no numbers were picked, and only then is the reminder toast
				// shown instead of saving.
				if(betstring!=null){
					HWDbService dservice = new HWDbService(mContext);

					BetInfo mbet = new BetInfo(mlotteryid, betstring, mIssue.IssueKey,
							utils.timeToStr(System.currentTimeMillis()), "0");

					dservice.insertNS(mbet);
					// Each save opens its own HWDbService and closes it right after the single
					// insert.
					dservice.closeDB();
					
					mSlip.clear();
					mSlip.Changed();
					getToast("保存成功").show();
					
				}else{
					getToast("忘记选号了，快试试手气吧 ^o^！").show();
				}
			}
		});
		
		btn_historyorder = (Button) findViewById(R.id.btn_historyorder);
		btn_historyorder.setText("号码篮");
		btn_historyorder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SSQDrawSlip.this, LocalCodeHistory.class));
				
			}
		});
	}

}
