/*
 * Static HTTP helpers: a connectivity check, form POST and GET calls through the Apache
 * DefaultHttpClient, and two ways of uploading the shared bitmap in Constants.BM. Each request
 * method builds a fresh client or connection and reads the whole reply as one string with the line
 * breaks dropped. The POST and GET helpers also record the outcome in Constants.ISNETOK, which is
 * true only for status 200, so other code can read the last result. Failures are mostly logged and
 * turned into a null or empty return rather than thrown; httpPostFile instead rethrows.
 */
package com.sysavik.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sysavik.activity.WebActivity;
import com.sysavik.tools.Constants;
import com.sysavik.tools.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

public class LocalHttpClient {
	/**
	 * Socket read limit (SO_TIMEOUT) in milliseconds used by httpPost and httpGet, which is 20
	 * seconds.
	 */
	static final int TIME_OUT = 20000;

	// 检测网络状态
	@SuppressWarnings("deprecation")
	public static boolean isNetworkAvailable() {
		// The first network in CONNECTED state wins: its type name is saved under network_type in
		// Constants.SPF, which must already be set, and true is returned. With no service or no
		// connected network the method returns false without touching the preference.
		Context context = WebActivity.getApp();
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			Log.d("UI","getSystemService rend null");
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if(info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						Log.d("UI", "active network status state:" + info[i].getState());
						Log.d("UI", "active network status subTypeName:" + info[i].getSubtypeName());
						Log.d("UI", "active network status typeName:" + info[i].getTypeName());
						Constants.SPF.edit().putString("network_type", info[i].getTypeName()).commit();
						return true;
					}
				}
			}
		}
		return false;
	}
	
	// httpPost，第二个为用来传递参数的Key，第三个则为其值
	public static String httpPost(String urlHead, String postKey, String postValue) 
	{
		StringBuffer url = new StringBuffer();
		StringBuilder builder = new StringBuilder();
		HttpResponse response = null;
		
		url.append(urlHead);	
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(url.toString());
		Log.d("lemon","httpPost:"+url.toString());
		
		post.addHeader(new BasicHeader("Content-Type", "application/x-www-form-urlencoded"));
		post.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
		
		List<NameValuePair> nvpList = null;
		// A form body is sent only when both the key and the value are non-null; otherwise the
		// POST goes out with no entity.
		if (postKey != null && postValue!= null) {
			BasicNameValuePair nvPair = new BasicNameValuePair(postKey, postValue);
			nvpList = new ArrayList<NameValuePair>();
			nvpList.add(nvPair);
		}
		try {
			if (nvpList != null && !nvpList.isEmpty()) {
				// UTF-8 form encoding turns key "a b" with value "é" into a+b=%C3%A9.
				post.setEntity(new UrlEncodedFormEntity(nvpList, "utf-8"));
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			// On an exception response stays null; the next block then fails and the method
			// returns null.
			response = client.execute(post);
			// Only 200 counts as success; any other status aborts the request and sets ISNETOK to
			// false.
			if (response.getStatusLine().getStatusCode() != 200) {
				post.abort();
				Constants.ISNETOK = false;
			} else
				Constants.ISNETOK = true;
		} catch (Exception e) {
			Log.d("lemon","httpPost failed: " + e);
			Constants.ISNETOK = false;
		}
		
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			
			String string = reader.readLine();
			while (string != null) {
				builder.append(string);
				string = reader.readLine();
			}			
		} catch (Exception e) {
			Log.d("lemon","httpPost response error!");
			return null;
		} finally {
			// Each call owns its client, so shutting its connection manager down here releases the
			// connection on every path, including the null return.
			client.getConnectionManager().shutdown();
		}
		return builder.toString();
	}
	
	public static String httpGet(String urlHeader, String content) {
		StringBuffer url = new StringBuffer();
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = null;
		StringBuilder b = new StringBuilder();
		
		url.append(urlHeader);
		// content is appended to the URL as it is, without encoding, so a caller passing "?id=5"
		// requests urlHeader followed by "?id=5".
		if (content != null) {
			url.append(content);
		}
		Log.d("lemon","httpGet:"+url.toString());
		
		HttpGet get = new HttpGet(url.toString());
        get.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
		try {
            response = client.execute(get);            
            if (response.getStatusLine().getStatusCode() != 200) {
                get.abort();
                Constants.ISNETOK = false;
            } else {
                Constants.ISNETOK = true;
            }
        } catch(IOException e) {
			Log.d("lemon","httpGet failed: " + e);
			Constants.ISNETOK = false;
		}	
		
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			
			String string = reader.readLine();
			while (string != null) {
				b.append(string);
				string = reader.readLine();
			}			
		} catch (Exception e) {
			Log.d("lemon","httpGet response error!");
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
		
		Log.d("lemon",b.toString());
		return b.toString();
	}
	
	public static String httpPostFile(String path) throws Exception {
		StringBuilder b = new StringBuilder();

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    // The bitmap is JPEG-encoded at quality 100 into memory first, so its length is known for
	    // Content-Length. Constants.BM must be non-null.
	    Constants.BM.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	    byte[] imgData = baos.toByteArray();
	    
	    URL url = new URL(path);
	    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	    conn.setRequestMethod("POST");
		conn.setConnectTimeout(5000);
	    conn.setDoOutput(true);

	    // The body is the raw JPEG bytes, with no part headers or boundary lines around them.
	    conn.setRequestProperty("Content-Type", "multipart/form-data");
	    conn.setRequestProperty("Content-Length", String.valueOf(imgData.length));
	    
	    OutputStream os = conn.getOutputStream();
	    try {
	        os.write(imgData);
	        os.flush();
	    } finally {
	        os.close();
	    }
	      
        try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			
			String string = reader.readLine();
			while (string != null) {
				b.append(string);
				string = reader.readLine();
			}			
		} catch (Exception e) {
			Log.d("lemon","httpPostFile response error!");
			// a reply that can't be read is a failed upload, which the caller shows
			throw e;
		} finally {
			// also closes the response stream
			conn.disconnect();
		}
		
		return b.toString();
	}
	
	/**
	 * Uploads Constants.BM as one part named image through FileUpload. Any failure is logged and
	 * the method returns an empty string, not null, so an empty result covers both a failed upload
	 * and an empty reply.
	 */
	public static String httpPostMultiMedia(String urlHead) {
		FileUpload fileUpload = new FileUpload();
        MutilPartEntity entity = new MutilPartEntity();
        StringBuffer url = new StringBuffer();
        String rtl = new String();
        
        url.append(urlHead);
        Log.d("lemon","httpPostFiles:"+url.toString());
        
        BytesBody imageData = new BytesBody("image", Utils.Bitmap2Bytes(Constants.BM));
        entity.addBody(imageData);
        try {
             rtl = fileUpload.doUpload(url.toString(), entity);
             Log.d("lemon","rlt:" + rtl);
        } catch (FileUploadException e) {	
             Log.d("lemon","FileUploadException error!");
             e.printStackTrace();
        } catch (Exception e) {
				Log.d("lemon","Exception error!");
                e.printStackTrace();
        }
        return rtl;
	}
}
