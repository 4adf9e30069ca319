/*
 * Drives the bet slip under Robolectric against the served test data. It covers picking balls, the
 * bet dialog's single advancing button, sign-in, the added-information screen, the multiple and
 * period picker, the balance check and the order history. Screens the app opens are followed and
 * completed in place while the slip's controller is paused and resumed around them, which imitates
 * a return to the slip. The first test writes a balance into the served account and reads the same
 * object back to confirm the charge.
 */
package com.branorex.widget.drawslip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.widget.R;
import com.branorex.widget.lottery.HWCustomLotteryListView;
import com.branorex.widget.user.HWHistoryOrder;
import com.branorex.widget.user.Login;
import com.branorex.widget.user.UserAddedInf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BetTest extends ServedTest {
	private static ActivityController<HWCustomBetSlip> slip() {
		// Builds the slip for lottery 200 and issue 26141 through the list view's bundle builder
		// and takes it through setup. The settle lets loading finish before callers read views.
		ActivityController<HWCustomBetSlip> slip = Robolectric.buildActivity(HWCustomBetSlip.class,
				new Intent(RuntimeEnvironment.getApplication(), HWCustomBetSlip.class)
						.putExtras(HWCustomLotteryListView.BuildBundle(200, "26141"))).setup();
		App.settle();
		return slip;
	}

	/** Taps the first numbers of each section. */
	private static void pick(HWCustomBetSlip slip, int front, int back) {
		// Section 0 is the front area and section 1 the back. Each tap toggles the ball at
		// position i, so tapping twice deselects it.
		ListView list = (ListView) slip.findViewById(android.R.id.list);
		for (int i = 0; i < front; i++)
			App.tapBall(App.section(list, 0), i);
		for (int i = 0; i < back; i++)
			App.tapBall(App.section(list, 1), i);
	}

	/** Signs in on the Login screen the app opened, while the screen under it waits. */
	private static void signIn(ActivityController<?> under, String user, String password) {
		// Pausing the slip first mirrors the sign-in screen covering it, and resuming afterwards
		// lets the slip pick up the new sign-in state.
		under.pause();
		Login login = App.follow(Login.class);
		((EditText) login.findViewById(R.id.loginEt1)).setText(user);
		((EditText) login.findViewById(R.id.loginEt2)).setText(password);
		App.click(login, R.id.loginBt1);
		under.resume();
		App.settle();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void aSignedInUserCompletesInfoChoosesMultipleAndPeriodsAndBets() throws Exception {
		ActivityController<HWCustomBetSlip> controller = slip();
		HWCustomBetSlip slip = controller.get();
		// The slip titles the next issue, one past the bundle's 26141.
		assertEquals("大乐透 26142期", App.text(slip, R.id.actionbar_title));
		// Idling the main looper for a second lets the countdown post its first text.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(App.text(slip, R.id.tv_bet_end_time).startsWith("距离截止："));
		// The served account's balance is set to 1000, and this same JSON object is checked after
		// the bet.
		JSONObject account = server.data().getJSONArray("accounts").getJSONObject(0).put("UserBalance", 1000.0);
		pick(slip, 3, 2);
		App.click(slip, R.id.btn_bet);
		// Three front balls are below the minimum of five, so the bet is refused.
		assertEquals("前区最少选择5号码", App.toast());
		ListView list = (ListView) slip.findViewById(android.R.id.list);
		App.tapBall(App.section(list, 0), 3);
		App.tapBall(App.section(list, 0), 4);
		// Five front and two back balls make one ticket at 2.
		assertEquals("您已选择 1注 1倍 共1期共2元", App.text(slip, R.id.tv_bet_bottom_inf));

		// While signed out, the dialog's main button leads to sign-in. After sign-in the same
		// button asks for added information, and then it places the bet.
		App.click(slip, R.id.btn_bet);
		Dialog bet = ShadowDialog.getLatestDialog();
		Button ok = (Button) bet.findViewById(R.id.HWDlg_btn1);
		assertEquals("登录", ok.getText());
		assertEquals(slip.getString(R.string.betdlginf02), text(bet, R.id.tv_betsure_warning));
		App.click(ok);
		signIn(controller, "13800138000", "888888");
		assertEquals(slip.getString(R.string.betsure_btn_add_inf), ok.getText());
		assertEquals(slip.getString(R.string.betdlginf01), text(bet, R.id.tv_betsure_warning));

		App.click(ok);
		controller.pause();
		UserAddedInf info = App.follow(UserAddedInf.class);
		((EditText) info.findViewById(R.id.user_inf_dialog_et1)).setText("李雷");
		((EditText) info.findViewById(R.id.user_inf_dialog_et2)).setText("110101198001010011");
		App.click(info, R.id.submit);
		controller.resume();
		App.settle();
		assertEquals(slip.getString(R.string.betsure_btn_bet), ok.getText());

		// The picker sets the multiple to 3, which the dialog's times button then shows.
		App.click(bet.findViewById(R.id.btn_betsure_times));
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) picker.findViewById(R.id.period)).setValue(3);
		((NumberPicker) picker.findViewById(R.id.period_type)).setValue(2);
		App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("3", ((Button) bet.findViewById(R.id.btn_betsure_times)).getText());

		App.click(ok);
		assertEquals("投注成功！", App.toast());
		// The charge is 2 for the ticket times a multiple of 3, so 6 is taken from 1000.
		assertEquals(1000.0 - 2 * 3, account.getDouble("UserBalance"), 0.001);

		// Tapping a ball off and on again refreshes the bottom line, which keeps the multiple and
		// periods chosen in the dialog.
		App.tapBall(App.section(list, 0), 4);
		App.tapBall(App.section(list, 0), 4);
		assertEquals("您已选择 1注 3倍 共2期共6元", App.text(slip, R.id.tv_bet_bottom_inf));

		App.click(slip, R.id.btn_historyorder);
		HWHistoryOrder orders = App.follow(HWHistoryOrder.class);
		ExpandableListView bets = (ExpandableListView) orders.findViewById(R.id.HW_ExpandableListView);
		assertEquals(1, bets.getExpandableListAdapter().getGroupCount());
		// The regex strips the trailing date-time line, so the assertion does not depend on when
		// the test ran.
		assertEquals("大乐透  26142期\n6元\n", App.texts(bets.getExpandableListAdapter()
				.getGroupView(0, false, null, bets)).replaceAll("\n[0-9-]+ [0-9:]+\n$", "\n"));
		// The child row shows the order number, then each ball on its own line, front before back,
		// then the status.
		assertEquals("方案编号：B000001\n01\n02\n03\n04\n05\n01\n02\n投注成功\n",
				App.texts(bets.getExpandableListAdapter().getChildView(0, 0, true, null, bets)));
	}

	@Test
	public void aBetOverTheBalanceIsRefusedInItsDialog() {
		// Signing in before the slip opens makes the dialog check the balance at once.
		Login login = App.launch(Login.class,
				new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtras(Login.buildBundle("")));
		((EditText) login.findViewById(R.id.loginEt1)).setText("13900139000");
		((EditText) login.findViewById(R.id.loginEt2)).setText("666666");
		App.click(login, R.id.loginBt1);
		HWCustomBetSlip slip = slip().get();
		pick(slip, 6, 3);
		// Six front and three back balls give C(6,5) × C(3,2) = 6 × 3 = 18 tickets, which cost 36
		// at 2 each.
		assertEquals("您已选择 18注 1倍 共1期共36元", App.text(slip, R.id.tv_bet_bottom_inf));
		App.click(slip, R.id.btn_bet);
		Dialog bet = ShadowDialog.getLatestDialog();
		Button ok = (Button) bet.findViewById(R.id.HWDlg_btn1);
		// This account cannot cover 36, so the button is relabelled and disabled, and the warning
		// explains why.
		assertEquals("无法投注", ok.getText());
		assertFalse(ok.isEnabled());
		assertEquals("余额不足本次投注", text(bet, R.id.tv_betsure_warning));
	}
}
