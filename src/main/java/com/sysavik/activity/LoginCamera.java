/*
 * First-run splash screen that shows the first layout and, 4000 ms later, swaps in the logincamera
 * layout with its ok and no buttons. The swap is made by a Timer task that posts back to the UI
 * thread and then cancels the timer. ok opens WebActivity and closes this screen, while no only
 * closes it.
 */
package com.sysavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sysavik.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoginCamera extends Activity {

	public TextView welcome;
	public Button ok, no;
	public Timer welcomeTimer = new Timer();
	public ShowWelcome showWelcome = new ShowWelcome();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去标题
		this.setContentView(R.layout.first);
		// The delay is 4000 ms. The 3000000 ms period never fires, because run cancels the timer
		// after its first pass.
		welcomeTimer.schedule(showWelcome, 4000, 3000000);
	}

	@Override
	protected void onDestroy() {
		// a splash left before its delay swaps no layout afterwards
		welcomeTimer.cancel();
		super.onDestroy();
	}

	public class ShowWelcome extends TimerTask {
		public void run() {
			// TimerTask.run executes on the timer's own thread, so the layout swap and view
			// lookups are posted to the UI thread.
			LoginCamera.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The buttons exist only in the new layout, so they are looked up after
					// setContentView and not in onCreate.
					LoginCamera.this.setContentView(R.layout.logincamera);
					welcome = (TextView) LoginCamera.this
							.findViewById(R.id.welcome);
					ok = (Button) LoginCamera.this.findViewById(R.id.ok);
					no = (Button) LoginCamera.this.findViewById(R.id.no);
					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent newIntentIn = new Intent();
							newIntentIn.setClass(LoginCamera.this,
									WebActivity.class);
							newIntentIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							LoginCamera.this.startActivity(newIntentIn);

							LoginCamera.this.finish();
						}

					});
					no.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							LoginCamera.this.finish();
						}
					});

				}

			});
			// Cancelling here stops further runs; the runnable already posted to the UI thread
			// still executes.
			welcomeTimer.cancel();
		}
	}
}
