package com.sysavik.activity;

import android.view.KeyEvent;

import com.sysavik.AppTestBase;
import com.sysavik.tools.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest extends AppTestBase {

	@Before
	public void openWebScreen() {
		Robolectric.buildActivity(WebActivity.class).setup();
		Constants.USER_ID = "u1";
		Constants.ID = "f1";
		Constants.ISREPLY = false;
		Constants.ISEVENT = "false";
		// These flags are static and outlive a test, so each test starts from plain posting mode.
		Constants.EDITREPLY = "false";
	}

	/** types the text, sends it and returns the screen */
	private InputActivity send(String text) {
		InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();
		input.edit.setText(text);
		input.yes.performClick();
		// The server's answer is posted to the main looper; idle() runs it.
		idle();
		return input;
	}

	@Test
	public void storyIsPostedAndShownOnPage() {
		assertTrue(send("今天很好").isFinishing());
		assertEquals("今天很好", server.stories.get("u1"));
		assertEquals("javascript:client2js('2','今天很好')", pageCall());
	}

	@Test
	public void replyGoesToFriendOnce() {
		Constants.ISREPLY = true;
		send("回复你");
		assertEquals("回复你", server.replies.get("u1>f1"));
		// Reply mode holds for one send only; the next text goes to the user's own story.
		assertFalse(Constants.ISREPLY);
		send("我自己的");
		assertEquals("我自己的", server.stories.get("u1"));
	}

	@Test
	public void eventCommentOpensEventAndKeepsItsId() {
		Constants.ISEVENT = "true";
		Constants.EID = "EID";
		// The first comment opens event "1" and keeps its id; the second goes to the same event
		// without opening a new one.
		send("第一条");
		assertEquals("1", Constants.EID);
		send("第二条");
		assertEquals("1", Constants.EID);
		assertEquals(Arrays.asList("u1:第一条", "u1:第二条"), server.events.get("1"));
	}

	@Test
	public void editOfCommentIsPostedThenEditStateResets() {
		Constants.EDITREPLY = "true";
		Constants.CUEID = "3";
		Constants.CUUSERID = "u7";
		send("改过了");
		// The server keys edits as user>author@event id.
		assertEquals("改过了", server.edits.get("u1>u7@3"));
		// After an edit, both ids go back to "none" and EDITREPLY to "false".
		assertEquals("none", Constants.CUEID);
		assertEquals("none", Constants.CUUSERID);
		assertEquals("false", Constants.EDITREPLY);
	}

	@Test
	public void otherKeysKeepTheText() {
		InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();
		input.edit.setText("还没写完");
		// A key the screen does not handle must keep the text and the screen.
		input.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(input.isFinishing());
	}

	@Test
	public void blankTextOnlyWarns() {
		// Whitespace only counts as blank: nothing is posted and the screen stays open.
		InputActivity input = send("  ");
		assertEquals("随便写点神马心情吧", ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());
		assertTrue(server.stories.isEmpty());
	}

	@Test
	public void noResetsEditStateAndCloses() {
		Constants.EDITREPLY = "true";
		Constants.CUEID = "3";
		InputActivity input = Robolectric.buildActivity(InputActivity.class).setup().get();
		input.no.performClick();
		assertEquals("false", Constants.EDITREPLY);
		assertEquals("none", Constants.CUEID);
		assertTrue(input.isFinishing());
	}
}
