/*
 * Untitled dialog that shows the given text with one confirm button. If Constants.NEEDUPDATE is
 * true, confirming opens Constants.URLUPDATE with ACTION_VIEW; the dialog is cancelled either way.
 */
package com.sysavik.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sysavik.R;
import com.sysavik.tools.Constants;

public class DialogMessage extends Dialog implements View.OnClickListener{
	
	private TextView updateText;
	private Button yesButton;
	private Window window = null;
    private String content;
	
	public DialogMessage(Context context,String content) {
		super(context);
		// Held until onCreate, which runs the first time the dialog is shown.
		this.content = content;
		Log.d("lemon", "DialogMessage.");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogmessage);
		// The message goes into the TextView whose id is updateButton.
		updateText =(TextView)findViewById(R.id.updateButton); 
		updateText.setText(content);
		yesButton =(Button)findViewById(R.id.yesButton); 
		yesButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yesButton:
			if (Constants.NEEDUPDATE) {
				Uri uri = Uri.parse(Constants.URLUPDATE);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// started from the running WebActivity that WebActivity.getApp() returns, in a new
				// task
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebActivity.getApp().startActivity(it);
			}
			// Cancelled whether or not an update link was opened.
			cancel();
			break;
		default:
			break;

		}
	}
	
}
