package com.sysavik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sysavik.AppTestBase;
import com.sysavik.R;
import com.sysavik.tools.Constants;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTestBase {
	/**
	 * The pages ship as app assets under this path.
	 */
	private static final String HTML = "file:///android_asset/lemon/html/";
	private WebActivity web;
	private ShadowWebView page;
	private WebActivity.JSInterface lemon;

	private void open(String isFirst) {
		// isFirst decides whether the screen opens login.html or navigate.html.
		Constants.SPF.edit().putString("isFirst", isFirst).commit();
		// Cleared so a page name left by an earlier test does not carry over.
		Constants.PARAM = "";
		web = Robolectric.buildActivity(WebActivity.class).setup().get();
		page = shadowOf(WebActivity.webView);
		// Pages reach the app through the interface registered as "lemon".
		lemon = (WebActivity.JSInterface) page.getJavascriptInterface("lemon");
	}

	private void pageFinished() {
		// Fired by hand: the toolbar is set when a page finishes loading.
		page.getWebViewClient().onPageFinished(WebActivity.webView, page.getLastLoadedUrl());
	}

	/** the toolbar buttons that are shown, in layout order */
	private String toolbar() {
		StringBuilder shown = new StringBuilder();
		// Kept in layout order so toolbar() gives a stable string to compare.
		int[] ids = { R.id.config, R.id.reply, R.id.mark, R.id.deletefriends, R.id.deletedone, R.id.cancel,
				R.id.returnpage, R.id.exit };
		String[] names = { "config", "reply", "mark", "deletefriends", "deletedone", "cancel", "returnpage", "exit" };
		for (int i = 0; i < ids.length; i++) {
			if (web.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
				shown.append(shown.length() == 0 ? "" : ",").append(names[i]);
			}
		}
		return shown.toString();
	}

	private Intent started() {
		return shadowOf(web).getNextStartedActivity();
	}

	/** waits until a request made off the UI thread posts its answer to the screen, then runs it */
	private static void awaitAnswer() throws InterruptedException {
		// Waits up to 500 x 10 ms = 5 s for a task to reach the main looper; if none comes, idle()
		// runs nothing and the checks fail.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		idle();
	}

	@Test
	public void firstRunShowsLoginWithoutToolbar() {
		open("true");
		assertEquals(HTML + "login.html", page.getLastLoadedUrl());
		assertEquals("", toolbar());
	}

	@Test
	public void laterRunShowsMenuWithExitOnlyAndBackAsks() {
		open("false");
		assertEquals(HTML + "navigate.html", page.getLastLoadedUrl());
		pageFinished();
		assertEquals("exit", toolbar());

		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void noNetworkWarns() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected so the screen finds no connection on create.
		for (NetworkInfo network : cm.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		open("false");
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络连接失败,请连上网络之后再使用", shadowOf(warning).getMessage());
	}

	@Test
	public void toolbarButtonsReachPageAndScreens() {
		open("false");
		web.findViewById(R.id.config).performClick();
		idle();
		// The button's page call is posted, so it is seen only after idle().
		assertEquals("javascript:config('')", page.getLastLoadedUrl());

		Constants.ISEVENT = "true";
		Constants.EDITREPLY = "true";
		web.findViewById(R.id.reply).performClick();
		assertEquals(InputActivity.class.getName(), started().getComponent().getClassName());
		// Reply opens the input screen in reply mode and clears the event and edit flags.
		assertTrue(Constants.ISREPLY);
		assertEquals("false", Constants.ISEVENT);
		assertEquals("false", Constants.EDITREPLY);

		web.findViewById(R.id.deletefriends).performClick();
		idle();
		assertEquals("javascript:deletefriends('')", page.getLastLoadedUrl());
		// While deleting, only deletedone is shown; deletedone brings back the friends toolbar.
		assertEquals("deletedone", toolbar());
		web.findViewById(R.id.deletedone).performClick();
		assertEquals("config,deletefriends,deletedone,returnpage", toolbar());
	}

	@Test
	public void navigationSetsIdsPageAndToolbar() {
		open("false");
		// The id comes from the _id parameter and the user id from user_id.
		lemon.js2client(2, "friends_detail.html?_id=7&user_id=u9");
		assertEquals(HTML + "friends_detail.html?_id=7&user_id=u9", page.getLastLoadedUrl());
		assertEquals("7", lemon.js2client(3, ""));
		assertEquals("u9", lemon.js2client(10, ""));
		assertEquals("u9", Constants.USER_ID);
		assertEquals("false", Constants.ISEVENT);
		pageFinished();
		assertEquals("config,reply,mark,returnpage", toolbar());

		lemon.js2client(2, "event.html?_id=8");
		assertEquals("8", lemon.js2client(3, ""));
		assertEquals("8", Constants.ID);
		assertEquals("true", Constants.ISEVENT);

		// "?id=" is not the page's id parameter: the id stays
		lemon.js2client(2, "show.html?id=5");
		assertEquals("8", lemon.js2client(3, ""));

		// the same page again is not loaded twice
		lemon.js2client(2, "show.html?id=5");
		// navigate.html plus three distinct pages make 4; the repeated page is not pushed again.
		assertEquals(4, web.stk.size());
	}

	@Test
	public void returnGoesBackOnePage() {
		open("false");
		pageFinished();
		lemon.js2client(2, "contact.html");
		lemon.js2client(2, "event.html?_id=8");
		lemon.js2client(2, "friends_detail.html?_id=3");
		// Going back pops one page, reloads the one before it and restores that page's id.
		lemon.js2client(15, "");
		idle();
		assertEquals(HTML + "event.html?_id=8", page.getLastLoadedUrl());
		assertEquals("8", lemon.js2client(3, ""));
		lemon.js2client(15, "");
		idle();
		assertEquals(HTML + "contact.html", page.getLastLoadedUrl());
		// PARAM holds the name of the page returned to.
		assertEquals("contact.html", Constants.PARAM);
		pageFinished();
		assertEquals("config,deletefriends,returnpage", toolbar());
	}

	@Test
	public void localDatabaseRunsAndQueriesAndFreesLockOnFailure() throws Exception {
		open("false");
		lemon.js2client(201, "create table friend(id integer, name text)");
		lemon.js2client(201, "insert into friend values(1, '李雷')");
		// A failing statement must still release the lock, or later database calls would wait on
		// it.
		lemon.js2client(201, "insert into nowhere values(1)");
		assertFalse(web.lock.isLocked());
		// Rows come back as a JSON array of objects, every value as a string: id 1 becomes "1".
		assertEquals("[{\"id\":\"1\",\"name\":\"李雷\"}]", lemon.js2client(202, "select * from friend"));
		// A failed query gives "", while a query with no rows gives "[]".
		assertEquals("", lemon.js2client(202, "select * from nowhere"));
		assertFalse(web.lock.isLocked());
		assertEquals("[]", lemon.js2client(202, "select * from friend where id = 2"));

		// Quotes and a backslash must be escaped in the JSON; a null column stays JSON null.
		lemon.js2client(201, "insert into friend values(2, 'say \"hi\"\\')");
		lemon.js2client(201, "insert into friend values(3, null)");
		JSONArray rows = new JSONArray(lemon.js2client(202, "select * from friend where id > 1"));
		assertEquals("say \"hi\"\\", rows.getJSONObject(0).getString("name"));
		assertTrue(rows.getJSONObject(1).isNull("name"));
	}

	@Test
	public void backFromPageRunsOnUiThread() throws Exception {
		open("false");
		final Thread[] wentBackOn = new Thread[1];
		// This WebView records which thread goBack() runs on.
		WebActivity.webView = new WebView(web) {
			@Override
			public void goBack() {
				wentBackOn[0] = Thread.currentThread();
			}
		};
		// a page's call comes in on the bridge's own thread
		Thread bridge = new Thread(() -> lemon.js2client(1, ""));
		bridge.start();
		bridge.join();
		// The goBack() call was posted to the main looper; idle() runs it there.
		idle();
		assertSame(Looper.getMainLooper().getThread(), wentBackOn[0]);
	}

	@Test
	public void pagesReachServer() {
		open("false");
		// This call returns the server address the app uses.
		assertEquals(server.address(), lemon.js2client(4, ""));
		assertEquals("你好", lemon.httpPost(server.address() + "tom/servlet/C2S3returnStory?user_id=u1", "my_story", "你好"));
		assertEquals("你好", server.stories.get("u1"));
		// Reporting the newest version gets an empty answer, and the server records the report.
		assertEquals("", lemon.httpGet(server.address() + "tom/servlet/C2S8phoneVersion?versionCode=" + NEWEST_VERSION + "&user_id=u1"));
		assertEquals(String.valueOf(NEWEST_VERSION), server.versionReports.get("u1").get("versionCode"));
	}

	@Test
	public void heartPageReportsVersionAndOffersUpdate() throws Exception {
		open("false");
		Constants.USER_ID = "u2";
		lemon.js2client(2, "heart.html");
		// the server is busy with another client while the page finishes: the screen does not wait
		try (Socket other = new Socket("127.0.0.1", new URL(server.address()).getPort())) {
			pageFinished();
			idle();
			// Sending a request and reading the reply lets the server get to the version report.
			other.getOutputStream().write("GET /other HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			other.getInputStream().read();
		}
		awaitAnswer();
		Map<String, String> report = server.versionReports.get("u2");
		assertEquals("1", report.get("versionCode"));
		assertEquals("1.0", report.get("versionName"));
		assertEquals("com.sysavik", report.get("packageName"));
		// The report carries the values the launcher wrote to the config.
		assertEquals("false", report.get("isFirst"));

		DialogMessage notice = (DialogMessage) ShadowDialog.getLatestDialog();
		// The server names a version newer than 1, so the update notice appears; yes opens the
		// download address.
		assertTrue(((TextView) notice.findViewById(R.id.updateButton)).getText().toString().contains("请更新"));
		notice.findViewById(R.id.yesButton).performClick();
		Intent download = started();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(AppServer.DOWNLOAD_ADDRESS, download.getDataString());
	}

	@Test
	public void versionReplyWithoutAddressOffersNoUpdate() throws Exception {
		open("false");
		// Backlog 1: this socket takes just the one version request.
		try (ServerSocket versionServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			Constants.SERVER_ADDRESS = "http://127.0.0.1:" + versionServer.getLocalPort() + "/";
			lemon.js2client(2, "heart.html");
			pageFinished();
			idle();
			try (Socket asked = versionServer.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(asked.getInputStream()));
				// Reads header lines up to the blank line that ends the request.
				while (!request.readLine().isEmpty()) {
				}
				OutputStream reply = asked.getOutputStream();
				// Content-Length 6 is the UTF-8 size of the two characters that follow, at 3 bytes
				// each. The reply has no download address.
				reply.write("HTTP/1.1 200 OK\r\nContent-Length: 6\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				reply.write("欢迎".getBytes(StandardCharsets.UTF_8));
			}
		}
		awaitAnswer();
		// Without an address in the reply, no update notice is shown.
		assertFalse(ShadowDialog.getLatestDialog() instanceof DialogMessage);
	}

	@Test
	public void settingsAreKeptAndReturned() {
		open("true");
		// isFirst is read back as a string; the next call sets it to "false".
		assertEquals("true", lemon.js2client(5, ""));
		lemon.js2client(6, "");
		assertEquals("false", lemon.js2client(5, ""));
		Constants.SPF.edit().putString("imagePath", "a.jpg").commit();
		assertEquals("a.jpg", lemon.js2client(9, ""));
		lemon.js2client(20, "e5");
		assertEquals("e5", lemon.js2client(21, ""));
		lemon.js2client(22, "true");
		assertEquals("true", Constants.ISEVENT);
		lemon.js2client(24, "true");
		assertEquals("true", Constants.EDITREPLY);
	}

	@Test
	public void pagesOpenScreensAndActions() {
		open("false");
		lemon.js2client(7, "你好");
		// The given text is shown in the dialog's updateButton view.
		assertEquals("你好", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.updateButton)).getText());
		lemon.js2client(8, "");
		assertEquals(FeelsLike.class.getName(), started().getComponent().getClassName());
		lemon.js2client(12, "u3");
		assertEquals(InputActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("u3", Constants.USER_ID);
		lemon.js2client(19, "u4");
		assertEquals(InputActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("u4", Constants.USER_ID);
		lemon.js2client(13, "http://127.0.0.1/a.jpg");
		assertEquals(ShowBigImageActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("http://127.0.0.1/a.jpg", Constants.SHOWIMAGEPATH);
		lemon.js2client(16, "好的");
		assertEquals("好的", ShadowToast.getTextOfLatestToast());
		lemon.js2client(17, "");
		assertEquals(AlbumActivity.class.getName(), started().getComponent().getClassName());
		lemon.js2client(18, "tom/shop.jsp");
		// The path is joined to the server address and opened as a URL.
		assertEquals(server.address() + "tom/shop.jsp", started().getDataString());
		// The argument is split at the comma into the event id and the user id.
		lemon.js2client(23, "e9,u5");
		assertEquals(InputActivity.class.getName(), started().getComponent().getClassName());
		assertEquals("true", Constants.EDITREPLY);
		assertEquals("e9", Constants.CUEID);
		assertEquals("u5", Constants.CUUSERID);
		lemon.js2client(25, "");
		assertEquals("http://www.app-vendor.example/", started().getDataString());
		lemon.js2client(11, "13800000000");
		assertEquals("13800000000", shadowOf(android.telephony.SmsManager.getDefault())
				.getLastSentTextMessageParams().getDestinationAddress());
	}
}
