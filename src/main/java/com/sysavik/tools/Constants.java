/*
 * Process-wide mutable settings and state, kept in public static fields that other classes read
 * and write directly with no locking. LocalHttpClient, for example, sets ISNETOK after each
 * request, uploads the bitmap in BM and writes the network type into SPF, so SPF must be assigned
 * before those calls.
 */
package com.sysavik.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.sysavik.activity.WebActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class Constants {
	public static String SERVER_ADDRESS = "http://app-server.example/";
	/**
	 * init() tests this to choose the server address.
	 */
	public static Boolean remote = true;
	/**
	 * Evaluated at class load; WebActivity.getInstance() makes a bare WebActivity when none has been
	 * made yet, so CT is that object and not the running screen.
	 */
	public static Context CT = WebActivity.getInstance();
	
	public static Bitmap BM = null;
	public static String SOUND_PATH = new String();
	public static String USER_ID = "default";
	public static String ALBUM_PATH = "/sdcard/yiwu/res/image/";
	public static JSONObject WANT_TO_SEND = new JSONObject();
	public static int VERSIONCODE = 0;
	public static String PACKAGENAME = new String();
	public static String VERSIONNAME = new String();
	public static int SDKLEVEL = 0;
	public static String ENCODING = new String();
	public static HashMap<Integer, HashMap<String,String>> hm = new HashMap<Integer, HashMap<String,String>>();
	
	public static int SCREEN_WIDTH = 320;
	public static int SCREEN_HEIGHT = 480;
	
	public static SharedPreferences SPF;
	public static DisplayMetrics DM;
	public static ProgressDialog PD;
	
	public static String ID = "defalut";
	public static String IMAGE = "";
	/**
	 * Built once when the class loads, from the address at that moment. A later change to
	 * SERVER_ADDRESS, for example by init(), does not update it.
	 */
	public static String SHOWIMAGEPATH = Constants.SERVER_ADDRESS + "/tom/res/img/0.jpg";
	public static String PARAM = "";
	public static Boolean ISNETOK = false;
	public static Boolean ISREPLY = false;
	public static Boolean LOGIN = false;
	
	public static String ISEVENT = "false";
	public static String EID = "EID";
	public static String EDITREPLY = "false";
	public static String CUEID = "none";
	public static String CUUSERID = "none";
	
	public static String readStyle[];
	public static String readCount;
	public static String reader;
	public static Boolean NEEDUPDATE = false;
	public static String URLUPDATE = new String();
	
	/**
	 * Sets SERVER_ADDRESS according to the remote flag; fields derived from the address at load
	 * time keep their old value.
	 */
	public static void init() {
		if(remote)
		{
			SERVER_ADDRESS = "http://app-server.example/";
		}
		else
		{
			SERVER_ADDRESS = "http://app-server.example/";
		}
    }
}
