/*
 * Stand-in for the phone's launcher, with Robolectric as the device: it starts the app the way a
 * tap on its icon does (MyClientActivity with the MAIN / LAUNCHER intent), brings up each screen
 * that the screen on top starts, and prints each screen's class and the texts it shows. The app
 * talks to the stand-in server of stubs/server. Run it with the README's start command.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysavik.activity.MyClientActivity;
import com.sysavik.tools.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start(0, 1);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sysavik");
		Activity screen = Robolectric.buildActivity(MyClientActivity.class, intent).setup().get();
		Constants.SERVER_ADDRESS = server.address();
		show(screen);
		for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null;
				next = shadowOf(screen).getNextStartedActivity()) {
			screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			show(screen);
			// a screen that swaps its view later (LoginCamera's timer) is shown again once it has
			Thread.sleep(4500);
			shadowOf(Looper.getMainLooper()).idle();
			show(screen);
		}
		server.stop();
	}

	private static void show(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("[screen] " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : "")
				+ texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
