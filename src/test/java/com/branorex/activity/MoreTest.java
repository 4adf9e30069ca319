/*
 * Robolectric tests for the More tab and the screens it opens: the feedback list and submission,
 * the about page, the update check and install, and the list of related apps. The server field
 * inherited from ServedTest supplies the data these screens fetch. A test edits that data to
 * change what the server returns, or stops the server to force the network-failure paths. App
 * helpers launch screens, click views, wait for background work with settle, and read the latest
 * toast or started activity.
 */
package com.branorex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.branorex.dlt.MoreActivity;
import com.branorex.dlt.SSQTabHost;
import com.branorex.host.App;
import com.branorex.host.ServedTest;
import com.branorex.widget.R;
import com.branorex.widget.ShareDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTest extends ServedTest {
	/**
	 * Joins the text of a group's view and its first child, so a question and its answer can be
	 * compared as one string.
	 */
	private static String group(ExpandableListView list, int position) {
		return App.texts(list.getExpandableListAdapter().getGroupView(position, false, null, list))
				+ App.texts(list.getExpandableListAdapter().getChildView(position, 0, true, null, list));
	}

	@Test
	public void moreTabRowsOpenFeedbackAboutAndTheUpdateCheck() {
		SSQTabHost host = App.launch(SSQTabHost.class);
		// The fifth button of the bottom radio group switches to the More tab.
		App.click(((RadioGroup) host.findViewById(R.id.HWBottomRadioGroup)).getChildAt(4));
		MoreActivity more = (MoreActivity) App.tab(host);
		ListView list = (ListView) more.findViewById(android.R.id.list);
		assertEquals("更多", App.text(more, R.id.actionbar_title));
		assertEquals("查看留言\n意见反馈\n检查更新\n关于我们\n", App.texts(list));
		// Rows are clicked out of display order. The update-check row comes last because its
		// result is a toast that only appears after settle.
		list.performItemClick(null, 0, 0);
		App.started(HWFeedBack.class);
		list.performItemClick(null, 1, 1);
		App.started(HWFeedBackCommit.class);
		list.performItemClick(null, 3, 3);
		App.started(HWAbout.class);
		list.performItemClick(null, 2, 2);
		App.settle();
		assertEquals("当前已是最新版本！", App.toast());
	}

	@Test
	public void feedbackListShowsQuestionsWithTheirAnswersTenAtATime() throws Exception {
		JSONArray feedback = server.data().getJSONArray("feedback");
		// Adds ten copies of the second stored entry with new questions. That gives more entries
		// than one page holds, so the first load shows ten and load-more brings the rest.
		for (int i = 1; i <= 10; i++)
			feedback.put(new JSONObject(feedback.getJSONObject(1).toString()).put("Question", "问题" + i)
					.put("QuestionTime", "2026-11-0" + (i % 9 + 1) + " 08:00:00"));
		ActivityController<HWFeedBack> screen = Robolectric.buildActivity(HWFeedBack.class).setup();
		App.settle();
		HWFeedBack list = screen.get();
		ExpandableListView questions = (ExpandableListView) list.findViewById(R.id.feedbacklist);
		assertEquals(10, questions.getExpandableListAdapter().getGroupCount());
		assertEquals(list.getResources().getDimensionPixelSize(R.dimen.actionbar_height), list.title.view.getHeight());
		assertTrue(questions.getChildCount() > 0);
		assertEquals("游客A1B2\n2026-12-05 18:02:00\n希望增加号码走势的筛选。\n----号外大乐透\n暂未回复\n", group(questions, 0));
		assertEquals("139****5678\n2026-12-01 10:20:00\n开奖数据什么时候更新？\n----号外大乐透\n客服：每期开奖后半小时内更新。\n",
				group(questions, 1));
		assertEquals("已加载 10 条数据", App.toast());

		// The adapter's last item is the load-more footer. Clicking it fetches the remaining two
		// entries, making twelve, after which the footer is removed.
		App.click(questions.getAdapter().getView(questions.getAdapter().getCount() - 1, null, questions));
		assertEquals(12, questions.getExpandableListAdapter().getGroupCount());
		assertEquals("数据全部加载完毕", App.toast());
		assertEquals(0, questions.getFooterViewsCount());

		// Pausing and resuming reloads from the first page. The footer comes back, and the list
		// again holds ten entries after the later reload.
		screen.pause().resume();
		App.settle();
		assertEquals(1, questions.getFooterViewsCount());
		questions.getAdapter().getView(questions.getAdapter().getCount() - 1, null, questions).performClick();
		screen.pause().resume();
		App.settle();
		assertEquals(10, questions.getExpandableListAdapter().getGroupCount());
		assertTrue(group(questions, 0).contains("希望增加号码走势的筛选。"));

		// With the server stopped, a fresh launch must show the fetch-failure toast.
		server.stop();
		App.launch(HWFeedBack.class);
		assertEquals("获取数据失败, 请检查网络连接!", App.toast());
	}

	@Test
	public void feedbackIsCheckedForLengthThenSentAndListed() {
		HWFeedBackCommit commit = App.launch(HWFeedBackCommit.class);
		EditText text = (EditText) commit.findViewById(R.id.feedback_edit);
		// Each input fails a different check, in order: empty, 501 characters against the 500
		// limit, and four characters against the minimum of five.
		String[] inputs = { "", new String(new char[501]).replace('\0', '好'), "四个字的" };
		String[] refusals = { "留言内容为空，请输入您的留言!", "留言内容请在500字以内!", "留言内容至少要5字!" };
		for (int i = 0; i < inputs.length; i++) {
			text.setText(inputs[i]);
			App.click(((ViewGroup) commit.findViewById(R.id.actionbar_actions)).getChildAt(0));
			assertEquals(refusals[i], App.toast());
		}
		// Quotes and punctuation must reach the list unchanged after sending.
		text.setText("希望增加\"开奖提醒\"功能, 回复到 me@mail.example");
		App.click(((ViewGroup) commit.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals("留言成功, 感谢您的留言!", App.toast());
		assertTrue(commit.isFinishing());
		// After a successful send, the commit screen finishes and opens the list, where the new
		// entry comes first.
		HWFeedBack list = App.follow(HWFeedBack.class);
		ExpandableListView questions = (ExpandableListView) list.findViewById(R.id.feedbacklist);
		assertTrue(group(questions, 0).contains("希望增加\"开奖提醒\"功能, 回复到 me@mail.example\n"));

		// With the server stopped, sending must show the submit-failure toast.
		server.stop();
		text.setText("希望增加开奖提醒功能");
		App.click(((ViewGroup) commit.findViewById(R.id.actionbar_actions)).getChildAt(0));
		assertEquals("提交失败，请检查网络连接！", App.toast());
	}

	@Test
	public void aboutShowsContactsDialsOpensTheHomepageAndShares() {
		HWAbout about = App.launch(HWAbout.class);
		assertEquals("关于我们", App.text(about, R.id.actionbar_title));
		assertEquals(about.getString(R.string.info), App.text(about, R.id.about_info));
		assertEquals("客服电话： 400-000-0000", App.text(about, R.id.about_tel));
		assertEquals("版本信息：1.1.50", App.text(about, R.id.tv_version));
		// Tapping the phone row starts the dialer with the number stripped of its dashes.
		App.click(about, R.id.about_tel);
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		App.click(about, R.id.about_http);
		assertEquals("http://www.example.com/", shadowOf(about).getNextStartedActivity().getDataString());
		App.click(about, R.id.btn_feedback);
		App.started(HWFeedBackCommit.class);

		// The share text must begin with the app's line, end with the download link and contain no
		// "null" from an unset value.
		App.click(about, R.id.btn_share);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog);
		String message = ((EditText) share.findViewById(R.id.share_content)).getText().toString();
		assertTrue(message, message.startsWith("号外大乐透很好用，下载@号外彩票"));
		assertTrue(message, message.endsWith(" https://apps.example/m/apk/hwdlt.apk") && !message.contains("null"));
		App.click(share.findViewById(R.id.share));
		Intent chooser = shadowOf(about).getNextStartedActivity();
		// The share starts a chooser, and the actual ACTION_SEND intent travels inside it as
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(message, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		// Raising latest_ver makes the check offer an update. The returned object is edited in
		// place, so later changes to update_uri reach the server.
		JSONObject update = server.data().getJSONArray("updates").getJSONObject(0).put("latest_ver", "1151");
		MoreActivity screen = App.launch(MoreActivity.class);
		((ListView) screen.findViewById(android.R.id.list)).performItemClick(null, 2, 2);
		App.settle();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(App.texts(offer.getWindow().getDecorView()).startsWith("检测到新版本，是否下载?\n"));
		// A download path that fails must start no installer.
		update.put("update_uri", "/moved/hwdlt.apk");
		App.click(offer.findViewById(R.id.update_local));
		assertNull(shadowOf(screen).getNextStartedActivity());

		// With a valid path, the downloaded file lands in external storage, and its bytes must
		// equal the server's package value.
		update.put("update_uri", "/download/hwdlt.apk");
		((ListView) screen.findViewById(android.R.id.list)).performItemClick(null, 2, 2);
		App.settle();
		App.click(ShadowDialog.getLatestDialog().findViewById(R.id.update_local));
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "hwdlt.apk");
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals(update.getString("package"), new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
	}

	@Test
	public void sisterAppsLaunchWhenInstalledOrSayTheyAreNot() {
		HWApplications apps = App.launch(HWApplications.class);
		ListView list = (ListView) apps.findViewById(android.R.id.list);
		// Twelve apps are listed. The first is not installed and gives the download toast; the
		// seventh launches SSQTabHost with a username extra.
		assertEquals(12, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		assertEquals("没有安装，马上下载吧！", App.toast());
		list.performItemClick(null, 6, 6);
		Intent launch = shadowOf(apps).getNextStartedActivity();
		assertEquals(SSQTabHost.class.getName(), launch.getComponent().getClassName());
		assertEquals("号外彩票", launch.getStringExtra("username"));
	}
}
