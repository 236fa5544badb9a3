package com.sysavik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.gsm.SmsManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.admogo.AdMogoManager;
import com.admogo.AdMogoTargeting;
import com.mt.airad.AirAD;
import com.sysavik.R;
import com.sysavik.net.LocalHttpClient;
import com.sysavik.tools.Constants;

import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class WebActivity extends Activity {

	public static WebView webView;
	public static ImageButton config, reply, mark, deletefriends, deletedone,
			cancel, returnpage, exit;
	private static Handler mHandler = new Handler();
	private static WebActivity app = null;
	private ProgressDialog progressDialog;
	public SQLiteDatabase sqlLite3;
	private Boolean sendPhoneVersion = false;
	private NotificationManager notificationManager = null;
	public final ReentrantLock lock = new ReentrantLock();
	public JSInterface js = new JSInterface();
	public Boolean delFri = false;
	public int styleNumber = 0;
	public Stack<String> stk = new Stack<String>();
	public Boolean isReturnPage=false;
	public int rightpage=0;
	AirAD ad;
	static {
		AirAD.setGlobalParameter("YOUR_AIRAD_APP_ID", 20.0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("确定退出吗？")
			.setPositiveButton("是的",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int whichButton) {
					Constants.SPF.edit().putString("isFirst", "false").commit();
					finish();
					if (notificationManager != null) {
						notificationManager.cancel(0);
						notificationManager.cancelAll();
					}
					android.os.Process.killProcess(android.os.Process.myPid());  
					System.exit(1);
				}
			}).setNegativeButton("取消",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {}}).show();
		}
		return false;
	}

	public static WebActivity getInstance() {
		if (instance == null) {
			instance = new WebActivity();
		}
		return instance;
	}

	public static WebActivity getApp() {
		return app;
	}

	private static WebActivity instance;

	// Release the ad and the database
	@Override
	protected void onDestroy() {
		if (ad != null) {
			ad.destory();
		}
		if (sqlLite3 != null) {
			sqlLite3.close();
		}
		super.onDestroy();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app = this;
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web);
		ad = new AirAD(this, 11, 1);	
		AdMogoTargeting.setTestMode(false);
		AdMogoManager.setConfigExpireTimeout(1000 * 60 * 5l);
		// 获得通知
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 通过id找到各个部件
		webView = (WebView) findViewById(R.id.webview);
		config = (ImageButton) findViewById(R.id.config);
		reply = (ImageButton) findViewById(R.id.reply);
		mark = (ImageButton) findViewById(R.id.mark);
		deletefriends = (ImageButton) findViewById(R.id.deletefriends);
		deletedone = (ImageButton) findViewById(R.id.deletedone);
		cancel = (ImageButton) findViewById(R.id.cancel);
		returnpage = (ImageButton) findViewById(R.id.returnpage);
		exit = (ImageButton) findViewById(R.id.exit);
		// 设置基本参数
		WebSettings ws = webView.getSettings();
		ws.setSavePassword(false);
		ws.setSaveFormData(false);
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);
		// 隐藏滚动条
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// 设置客户端，在客户端内完成网页跳转
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		// 添加焦点到webview
		webView.requestFocus();
		// 注册名为lemon的JS接口，JS通过它和客户端交互
		webView.addJavascriptInterface(new JSInterface(), "lemon");
		// 检测是否第一次再app，指定页面
		try {
			if (Constants.SPF.getString("isFirst", "").equals("true")) {
				webView.loadUrl("file:///android_asset/lemon/html/login.html");
				showStyle(0);
			} else {
				webView.loadUrl("file:///android_asset/lemon/html/navigate.html");
				stk.push("navigate.html");
				Log.d("style","style push navigate.html");
				Constants.PARAM = "navigate.html";
			}
		} catch (Exception e) {
			Log.d("lemon", "open webview error!");
		}
		if (!LocalHttpClient.isNetworkAvailable()) {
			new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("网络连接失败,请连上网络之后再使用")
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.setNegativeButton("取消",new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which){}}).show();
		}
		config.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				js.config("");
			}
		});
		reply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.ISREPLY = true;
				Constants.ISEVENT = "false";
				Constants.EDITREPLY="false";
				Intent intent = new Intent();
				intent.setClass(WebActivity.this, InputActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});

		deletedone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				js.deletedone("");
				showStyle(1);
			}
		});

		deletefriends.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				js.deletefriends("");
				showStyle(3);

			}
		});

		mark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				js.mark("");
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				js.cancel("");
			}
		});

		returnpage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				js.returnpage("");
			}
		});

		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				js.exit("");
			}
		});

	}

	public void money() {
		Intent viewIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.app-vendor.example/"));
		startActivity(viewIntent);

	}

	public void read() {

	}

	public void onProgressStart() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("最好的时光。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	public void showStyle(int style) {
		Log.d("style", "showStyle:" + style);
		if (style == 0) {//login
			config.setVisibility(View.GONE);
			deletefriends.setVisibility(View.GONE);
			deletedone.setVisibility(View.GONE);
			reply.setVisibility(View.GONE);
			mark.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			returnpage.setVisibility(View.GONE);
			exit.setVisibility(View.GONE);
		}
		if (style == 1) {//contact list
			config.setVisibility(View.VISIBLE);
			deletefriends.setVisibility(View.VISIBLE);
			returnpage.setVisibility(View.VISIBLE);
			mark.setVisibility(View.GONE);
			reply.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			exit.setVisibility(View.GONE);
		}
		if (style == 2) {//return button only
			config.setVisibility(View.GONE);
			deletefriends.setVisibility(View.GONE);
			reply.setVisibility(View.GONE);
			deletedone.setVisibility(View.GONE);
			mark.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			returnpage.setVisibility(View.VISIBLE);
			exit.setVisibility(View.GONE);
		}
		if (style == 3) {//delete
			config.setVisibility(View.GONE);
			deletefriends.setVisibility(View.GONE);
			reply.setVisibility(View.GONE);
			deletedone.setVisibility(View.VISIBLE);
			mark.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			returnpage.setVisibility(View.GONE);
			exit.setVisibility(View.GONE);
			Toast.makeText(this, "点击好友图片即可删除,点击锁删除完毕。",Toast.LENGTH_LONG).show();
		}
		if (style == 4) {//friend detail
			config.setVisibility(View.VISIBLE);
			deletefriends.setVisibility(View.GONE);
			deletedone.setVisibility(View.GONE);
			reply.setVisibility(View.VISIBLE);
			mark.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.GONE);
			returnpage.setVisibility(View.VISIBLE);
			exit.setVisibility(View.GONE);
		}

		if (style == 5) {//show
			config.setVisibility(View.GONE);
			deletefriends.setVisibility(View.GONE);
			deletedone.setVisibility(View.GONE);
			reply.setVisibility(View.GONE);
			mark.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			returnpage.setVisibility(View.VISIBLE);
			exit.setVisibility(View.GONE);
		}

		if (style == 6) {//main menu
			config.setVisibility(View.GONE);
			deletefriends.setVisibility(View.GONE);
			deletedone.setVisibility(View.GONE);
			reply.setVisibility(View.GONE);
			mark.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			returnpage.setVisibility(View.GONE);
			exit.setVisibility(View.VISIBLE);
		}

		if (style == 7) {//event list
			config.setVisibility(View.VISIBLE);
			deletefriends.setVisibility(View.GONE);
			deletedone.setVisibility(View.GONE);
			reply.setVisibility(View.GONE);
			mark.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			returnpage.setVisibility(View.GONE);
			exit.setVisibility(View.GONE);
		}

	}


	/**
	 * 供页面JS调用的接口<br/>
	 */
	public final class JSInterface {
		private JSInterface instance;
		String _id;
		String user_id;

		public JSInterface getInstance() {
			if (instance == null) {
				instance = new JSInterface();
			}
			return instance;
		}

		JSInterface() {

		}

		public void begin() {
			WebActivity.this.lock.lock();
			sqlLite3 = getApp().openOrCreateDatabase("lemon.db",
					Context.MODE_PRIVATE, null);
			sqlLite3.beginTransaction();
		}

		public void commit() {
			sqlLite3.setTransactionSuccessful();
			sqlLite3.endTransaction();
		}

		public void rollback() {
			sqlLite3.endTransaction();
		}

		public void close() {
			if (sqlLite3 != null) {
				sqlLite3.close();
			}
			WebActivity.this.lock.unlock();
		}

		/**
		 * 执行数据库sql语句
		 */
		public boolean exeCmd(final String sqliteStr) {
			if (sqliteStr == null) {
				return false;
			}
			Log.d("lemon", "[db] execute sql:" + sqliteStr);
			try {
				begin();
				sqlLite3.execSQL(sqliteStr);
				commit();
			} catch (Exception e) {
				Log.d("lemon", "[db] webview DB exeCmd sql failed!");
				rollback();
				return false;
			} finally {
				close();
			}
			return true;
		}

		public String searchTable(final String sql) {
			StringBuffer sb = new StringBuffer();
			Cursor cursor = null;
			Boolean returnFlag = false;
			String result = "";
			// the lock is not taken yet, so close() must not run here
			if (sql == null)
				return null;
			try {
				sb.append("[");
				try {
					begin();
					cursor = sqlLite3.rawQuery(sql, null);
					Log.d("lemon", sql.toString());
					commit();
				} catch (Exception e) {
					rollback();
				}
				if (cursor.moveToFirst()) {
					while (true) {
						try {
							sb.append("{");
							for (int i = 0; i < cursor.getColumnCount(); i++) {
								if (i == cursor.getColumnCount() - 1) {
									sb.append("\"" + cursor.getColumnName(i)
											+ "\"")
									.append(":")
									.append(cursor.isNull(i) ? "null" : JSONObject.quote(cursor.getString(i)));
								} else {
									sb.append("\"" + cursor.getColumnName(i)
											+ "\"")
									.append(":")
									.append(cursor.isNull(i) ? "null" : JSONObject.quote(cursor.getString(i)))
											.append(",");
								}
							}
							if (cursor.isLast()) {
								sb.append("}");
							} else {
								sb.append("},");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!cursor.moveToNext())
							break;
					}
				}
				sb.append("]");
			} catch (Exception e) {
				Log.d("lemon", "searchTable Exception");
				returnFlag = true;
			} finally {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				close();
			}

			if (!returnFlag) {
				Log.d("lemon", "searchTable result:" + sb.toString());
				result = sb.toString();

			}
			return result;
		}

		/**
		 * 发起HTTP GET请求
		 */
		public String httpGet(final String url) {
			String response = LocalHttpClient.httpGet(url, null);
			try {
				Log.d("lemon", "httpGet response:" + response);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		/**
		 * 发起HTTP POST请求<br/>
		 */
		public String httpPost(final String url, final String name,
				final String value) {
			Log.d("lemon", "httpPost value:" + value);
			String response = LocalHttpClient.httpPost(url, name, value);
			Log.d("lemon", "httpPost response:" + response);
			return response;
		}

		public HashMap<Integer, HashMap<String, String>> getContactList() {
			return Constants.hm;
		}


		public void client2js(final String name, final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:client2js('" + name + "','"
							+ param + "')");
					if (param != null) {
						webView.loadUrl("javascript:client2js('" + name + "','"
								+ param + "')");
					}
				}
			});
		}

		public void config(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:config('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:config('" + param + "')");
					}
				}
			});
		}

		public void lookaround(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:lookaround('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:lookaround('" + param
								+ "')");
					}
				}
			});
		}

		public void pome(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:pome('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:pome('" + param + "')");
					}
				}
			});
		}

		public void information(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:information('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:information('" + param
								+ "')");
					}
				}
			});
		}

		public void deletedone(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:deletedone('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:deletedone('" + param
								+ "')");
					}
				}
			});
		}

		public void deletefriends(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:deletefriends('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:deletefriends('" + param
								+ "')");
					}
				}
			});
		}

		public void mark(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:mark('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:mark('" + param + "')");
					}
				}
			});
		}

		public void cancel(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:cancel('" + param + "')");
					webView.loadUrl("javascript:cancel('" + param + "')");
				}
			});
		}

		public void returnpage(final String param) {
			mHandler.post(new Runnable() {
				public void run() {
					Log.d("lemon", "javascript:returnpage('" + param + "')");
					if (param != null) {
						webView.loadUrl("javascript:returnpage('" + param
								+ "')");
					}
				}
			});
		}

		public void exit(final String param) {
			Log.d("lemon", "webactivity finsih.");
			if (notificationManager != null) {
				notificationManager.cancel(0);
				notificationManager.cancelAll();
			}
			Constants.SPF.edit().putString("isFirst", "false").commit();
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());  
			System.exit(1);
		}

		/**
		 * 按指令号处理JS的请求，部分指令返回值给JS。
		 */
		public String js2client(final int command, final String param) {
			Log.d("lemon", "N:" + command + " param:" + param);
			switch (command) {
			case 1:// back
				mHandler.post(new Runnable() {
					public void run() {
						webView.goBack();
					}
				});
				break;

			case 2:// goto other page
				try {
					if ((param.contains(".html")) && (!param.equals(Constants.PARAM))){
						webView.loadUrl("file:///android_asset/lemon/html/"+ param);
						Constants.PARAM = param;
						if(param.contains("event.html")){
							Constants.ISEVENT = "true";
						}
						if(!param.contains("event.html")){
							Constants.ISEVENT = "false";
						}
						stk.push(Constants.PARAM);
						Log.d("style","style push:"+ param);
						if ((param.contains("?_id=")) && (param.contains("&"))) {
							String temp = param.substring(param.lastIndexOf("?_id=") + 5, param.indexOf("&"));
							_id = temp.replace("\"", "");
							Constants.ID = _id;
							Log.d("lemon", "[js2client] page goto " + _id);
						}
						if ((param.contains("?_id="))
								&& (!param.contains("&"))) {
							String temp = param.substring(param.lastIndexOf("?_id=") + 5, param.length());
							_id = temp.replace("\"", "");
							Constants.ID = _id;
							Log.d("lemon", "[js2client] page goto _id:" + _id);
						}
						if ((param.contains("user_id="))) {
							user_id = param.substring(param.lastIndexOf("user_id=") + 8,	param.length());
							Constants.USER_ID = user_id;
							Log.d("lemon", "[js2client] page goto user_id:"+ user_id);
						}
					}
				} catch (Exception e) {
					Log.d("lemon", e.getMessage());
				}
				break;

			case 201:// execute sql
				exeCmd(param);
				break;

			case 202:// query sql
				return searchTable(param);

			case 3:// get _id
				Log.d("lemon", "[js2client] return _id:" + _id);
				return _id;

			case 4:// get server address
				Log.d("lemon", "[js2client] return Constants.SERVER_ADDRESS:"
						+ Constants.SERVER_ADDRESS);
				return Constants.SERVER_ADDRESS;

			case 5:// get isFirst
				Log.d("lemon", "[js2client] return isFirst:"
						+ Constants.SPF.getString("isFirst", ""));			
				return Constants.SPF.getString("isFirst", "");

			case 6:// put isFirst
				Log.d("lemon", "[js2client] put isFirst false");
				Constants.SPF.edit().putString("isFirst", "false").commit();
				break;

			case 7:// dialog
				new DialogMessage(WebActivity.this, param).show();
				break;

			case 8:// camera
				Log.d("lemon", "start camera activity.");
				Intent newIntentIn = new Intent();
				newIntentIn.setClass(WebActivity.this, FeelsLike.class);
				newIntentIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebActivity.this.startActivity(newIntentIn);
				break;

			case 9:// get image path
				Log.d("lemon", "[js2client] imagePath:"
						+ Constants.SPF.getString("imagePath", ""));
				return Constants.SPF.getString("imagePath", "");

			case 10:// get user_id
				Log.d("lemon", "[js2client] return user_id:" + user_id);
				return user_id;

			case 11:// send sms
				Log.d("lemon", "destinationAddress:" + param + " text:");
				SmsManager sms = SmsManager.getDefault();
				sms.sendTextMessage(param, null,"装易物 我们一起玩!http://www.app-vendor.example/yiwu.apk", null, null);
				break;

			case 12:// goto input
				Log.d("lemon", "start edit activity.");
				Constants.USER_ID = param;
				Intent intent = new Intent();
				intent.setClass(WebActivity.this, InputActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebActivity.this.startActivity(intent);
				break;

			case 13:// show big image
				Constants.SHOWIMAGEPATH = param;
				Intent bigImage = new Intent();
				bigImage.setClass(WebActivity.this, ShowBigImageActivity.class);
				bigImage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebActivity.this.startActivity(bigImage);
				Log.d("lemon", "ShowBigImageActivity start.");
				break;

			case 14:// finish
				finish();
				break;
				
			case 15:// return to previous page
				mHandler.post(new Runnable() {
					public void run() {
						if(Constants.SPF.getString("isFirst", "true").equals("true")){
							if (!stk.isEmpty()){
								Constants.PARAM=stk.pop();
								Log.d("style","style pop:" + Constants.PARAM);
							}	
							Constants.SPF.edit().putString("isFirst", "false").commit();
						}else
						{
							if (!stk.isEmpty()){
								Constants.PARAM=stk.pop();
								Log.d("style","style pop:" + Constants.PARAM);
							}
							if (!stk.isEmpty()){
								Constants.PARAM=stk.pop();
								Log.d("style","style pop:" + Constants.PARAM);
							}
						}
						stk.push(Constants.PARAM);
						Log.d("style","style push:" + Constants.PARAM);
						String param=Constants.PARAM;
						if (param.contains("contact.html")){
							webView.loadUrl("file:///android_asset/lemon/html/"+ param);
						}else{
						webView.loadUrl("file:///android_asset/lemon/html/"+ Constants.PARAM);

						if ((param.contains("?_id=")) && (param.contains("&"))) {
							String temp = param.substring(param.lastIndexOf("?_id=") + 5, param.indexOf("&"));
							_id = temp.replace("\"", "");
							Constants.ID = _id;
							Log.d("lemon", "[js2client] page goto " + _id);
						}
						if ((param.contains("?_id="))
								&& (!param.contains("&"))) {
							String temp = param.substring(param.lastIndexOf("?_id=") + 5, param.length());
							_id = temp.replace("\"", "");
							Constants.ID = _id;
							Log.d("lemon", "[js2client] page goto _id:" + _id);
						}
						if ((param.contains("user_id="))) {
							user_id = param.substring(param.lastIndexOf("user_id=") + 8,	param.length());
							Constants.USER_ID = user_id;
							Log.d("lemon", "[js2client] page goto user_id:"+ user_id);
						}
					}
					}
				});
				break;
				
			case 16:// toast
				Toast.makeText(WebActivity.this, param, Toast.LENGTH_LONG).show();
				break;
			case 17:// album
				Log.d("lemon", "N:17 start album activity.");
				Intent selectPhoto = new Intent();
				selectPhoto.setClass(WebActivity.this, AlbumActivity.class);
				selectPhoto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebActivity.this.startActivity(selectPhoto);
				break;
			case 18:// open url on server
				Log.d("lemon", "N:18 "+Constants.SERVER_ADDRESS+param);
				Uri uri = Uri.parse(Constants.SERVER_ADDRESS+param);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				break;
			case 19:// event reply
				Log.d("lemon", "N:19 e_id"+ Constants.EID);
				Constants.USER_ID = param;
				Intent intentEvent = new Intent();
				intentEvent.setClass(WebActivity.this, InputActivity.class);
				intentEvent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebActivity.this.startActivity(intentEvent);
				break;
			case 20:// set e_id
				Log.d("lemon", "N:20 "+param);
				Constants.EID = param;
				break;
			case 21:// get e_id
				Log.d("lemon", "N:21 "+ Constants.EID);
				return Constants.EID;
				
			case 22:// set isEvent
				Log.d("lemon", "N:22 "+param);
				Constants.ISEVENT = param;
				break;
				
				
			case 23:// edit reply, param is "e_id,user_id"
				Log.d("lemon", "N:23 e_id"+ Constants.EID);
				Constants.EDITREPLY="true";
				Constants.CUEID=param.substring(0, param.indexOf(","));
				Constants.CUUSERID=param.substring(param.indexOf(",")+1,param.length());
				Intent editreply = new Intent();
				editreply.setClass(WebActivity.this, InputActivity.class);
				editreply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WebActivity.this.startActivity(editreply);
				break;
				
			case 24:// set editReply
				Log.d("lemon", "N:24 "+param);
				Constants.EDITREPLY = param;
				break;
			case 25:
				money();
				break;
			case 26:
				read();
				break;
			}
			return null;
		}
	}

	final class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(Constants.PARAM.contains("navigate.html")){
				showStyle(6);
			}else if(Constants.PARAM.contains("contact.html")){
				showStyle(1);
			}else if(Constants.PARAM.contains("lookaround.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("heart.html")){
				showStyle(2);
				/**
				 * 发送手机版本信息
				 */
				if ((LocalHttpClient.isNetworkAvailable()) && (!sendPhoneVersion)) {
					final String isFirst = Constants.SPF.getString("isFirst", "true");
					// the request runs off the UI thread; its answer is shown on the UI thread
					new Thread(new Runnable() {
						public void run() {
							final String rlt = LocalHttpClient.httpGet(Constants.SERVER_ADDRESS+ "/tom/servlet/C2S8phoneVersion?","isFirst=" + isFirst + "&versionCode="
									+ Constants.VERSIONCODE + "&versionName="
									+ Constants.VERSIONNAME + "&packageName="
									+ Constants.PACKAGENAME + "&encoding="
									+ Constants.ENCODING + "&user_id="
									+ Constants.USER_ID);
							mHandler.post(new Runnable() {
								public void run() {
									// an update notice is "text鄂address"; a reply without the separator offers none
									if (rlt != null && rlt.length() > 0 && rlt.indexOf("鄂") >= 0 && !isFinishing()) {
										String show = rlt.substring(0, rlt.indexOf("鄂"));
										Constants.URLUPDATE = rlt.substring(rlt.indexOf("鄂") + 1,rlt.length());
										DialogMessage dialog = new DialogMessage(WebActivity.this,show);
										Constants.NEEDUPDATE = true;
										dialog.show();
									}
								}
							});
						}
					}).start();
					sendPhoneVersion = true;
				}
			}else if(Constants.PARAM.contains("event.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("eventlist.html")){
				showStyle(7);
			}else if(Constants.PARAM.contains("pome.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("information.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("shop.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("main.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("professional.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("friends_detail.html")){
				showStyle(4);
			}else if(Constants.PARAM.contains("addlist.html")){
				showStyle(2);
			}else if(Constants.PARAM.contains("showfriends.html")){
				showStyle(5);
			} else { 
				showStyle(0);
			}

			try {
				if ((progressDialog.isShowing()) && (progressDialog != null)) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
				Log.d("lemon", "progressDialog dismiss failed.");
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			onProgressStart();
		}


	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressDialog.dismiss();
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			result.confirm();
			return super.onJsAlert(view, url, message, result);
		}

	}

}
