/*
 * Screen where the user types a text, and the text is posted to one of three server endpoints
 * picked by the static flags in Constants. With ISEVENT and EDITREPLY both "false", it posts the
 * user's own story, or a reply to a friend when ISREPLY is set. With ISEVENT "true", it posts an
 * event comment. With EDITREPLY "true", it posts an edited news comment. Whatever the branch, the
 * text is then handed to WebActivity's JSInterface and the screen closes. Cancel only resets the
 * edit-state flags.
 */
package com.sysavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sysavik.R;
import com.sysavik.net.LocalHttpClient;
import com.sysavik.tools.Constants;

public class InputActivity extends Activity {

	public Button yes, no;
	public EditText edit;
	private EditText multiTextView;
	private LinearLayout editTextLinearLayout;
	private InputMethodManager inputMethodManager;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is not passed to Activity's default handling, so this screen is left only
		// through the yes or no buttons.
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("fuck", "return hot key");
			b = false;
		} else {
			b = super.onKeyDown(keyCode, event);
		}

		return b;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.input);
		yes = (Button) this.findViewById(R.id.yes);
		no = (Button) this.findViewById(R.id.no);
		edit = (EditText) this.findViewById(R.id.edittext);

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Text that is empty or only whitespace shows a toast and keeps the screen open;
				// nothing is posted and the flags stay unchanged.
				if (String.valueOf(edit.getEditableText()).trim().length() == 0) {
					Toast.makeText(InputActivity.this, "随便写点神马心情吧",
							Toast.LENGTH_LONG).show();
				} else {
					Log.d("lemon", "ISEVENT:" + Constants.ISEVENT);
					Log.d("lemon", "user " + Constants.USER_ID + ":"
							+ edit.getEditableText());
					// 当用户用电子病历模块评论朋友的故事时
					if (Constants.ISEVENT.equals("false")
							&& Constants.EDITREPLY.equals("false")) {
						if (!Constants.ISREPLY) {// 用户如果不做回复，就回复自己的故事
							LocalHttpClient.httpPost(Constants.SERVER_ADDRESS
									+ "/tom/servlet/C2S3returnStory?user_id="
									+ Constants.USER_ID, "my_story", String
									.valueOf(edit.getEditableText()));
						}
						else {
							// ISREPLY is cleared before posting, so the next submission goes back
							// to posting the user's own story unless some caller sets the flag
							// again.
							Constants.ISREPLY = false;
							LocalHttpClient.httpPost(Constants.SERVER_ADDRESS
									+ "/tom/servlet/C2S5reply?cmd=1"
									+ "&user_id=" + Constants.USER_ID
									+ "&friends_id=" + Constants.ID, "reply",
									String.valueOf(edit.getEditableText()));
						}
					}// 当用户通过活动模块来评论朋友的故事
					// 用户点击活动模块的--“我要评论”
					else if (Constants.ISEVENT.equals("true")
							&& Constants.EDITREPLY.equals("false")) {
						Log.d("lemon", "event InputActivity Constants.EID:"
								+ Constants.EID);
						// The value httpPost returns replaces EID, so the next event post sends
						// that value as e_id instead of the old one.
						Constants.EID = LocalHttpClient.httpPost(
								Constants.SERVER_ADDRESS
										+ "/tom/servlet/C2S7News?e_user_id="
										+ Constants.USER_ID + "&e_id="
										+ Constants.EID, "e_story", String
										.valueOf(edit.getEditableText()));
						Log.d("lemon", "event InputActivity Constants.EID:"
								+ Constants.EID);

					}
					// 当用户要编辑某条新闻评论时（用户等某条新闻评论，进入评论编辑状态）
					else if (Constants.EDITREPLY.equals("true")) {
						LocalHttpClient.httpPost(Constants.SERVER_ADDRESS
								+ "/tom/servlet/C2S7News?r_user_id="
								+ Constants.USER_ID + "&e_user_id="
								+ Constants.CUUSERID + "&e_id="
								+ Constants.CUEID, "r_story", String
								.valueOf(edit.getEditableText()));
						// The edit-state values are reset after one use, as the cancel button also
						// does, so the next opening of this screen takes the other branches.
						Constants.CUEID = "none";
						Constants.CUUSERID = "none";
						Constants.EDITREPLY = "false";
					}

					// This runs after every branch, and even when no branch matched. The text goes
					// to client2js with code "2" however it was posted.
					WebActivity.JSInterface js = WebActivity.getInstance().new JSInterface()
							.getInstance();
					js.client2js("2", String.valueOf(edit.getEditableText()));

					InputActivity.this.finish();

				}
			}
		});
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Constants.CUEID = "none";
				Constants.CUUSERID = "none";
				Constants.EDITREPLY = "false";
				InputActivity.this.finish();
			}

		});

	}

}
