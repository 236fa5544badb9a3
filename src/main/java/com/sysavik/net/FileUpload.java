/*
 * Sends a multipart/form-data POST. doUpload checks the URL and the entity's part list, opens an
 * HttpURLConnection and writes each MutilPartBody between boundary lines. It closes the body with
 * END and returns the server's reply as one string. Each part writes its own headers and data
 * through put(), so FileUpload only adds the delimiter lines around them. The boundary in the
 * Content-Type header and the one in the body both come from getBoundary(), so it must stay in
 * step with END.
 */
package com.sysavik.net;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class FileUpload {
    private static final String BOUNDARY = "---------7d4a6d158c9"; // 数据分隔线
    /**
     * BOUNDARY is a compile-time constant, so it is already set when this initializer calls
     * getBoundary(). END is the closing delimiter: the boundary with two dashes before it and two
     * after.
     */
    private static final String END = "--" + getBoundary() + "--\r\n";	
    
    /**
     * 得到的数据分离线
     */
    protected static final String getBoundary(){
    	return BOUNDARY;
    }
    
    /**
     * Only the entity's body list is read here; the entity's own boundary field is never used. A
     * null entity throws a NullPointerException rather than a FileUploadException.
     */
    public String doUpload(String targetURL, MutilPartEntity entity) throws FileUploadException {
        // The prefix test lets both http and https URLs through.
        if (targetURL == null || targetURL.length()<=0 || !targetURL.startsWith("http")) {
            throw new FileUploadException("#doUpload(String targetURL, List<MutilPartBody> bodyList)# targetURL invalid, " + targetURL);
        }
        
        List<MutilPartBody> bodyList = entity.getBodyList();
        if (bodyList == null || bodyList.size() <= 0) {
            throw new FileUploadException("#doUpload(String targetURL, List<MutilPartBody> bodyList)# bodyList is empty");
        }

        StringBuilder returnSb = new StringBuilder();

        URL url = null;
        try {
            url = new URL( targetURL );
        } catch (MalformedURLException e) {
            throw new FileUploadException( e );
        }
        HttpURLConnection  conn = null;
        try {
            conn = (HttpURLConnection ) url.openConnection();
            conn.setRequestMethod("POST");
        } catch (IOException e) {
            throw new FileUploadException( e );
        }
        // 要上传，需要写出数据，必须setDoOutput(true)
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setReadTimeout(50000);
        conn.setConnectTimeout(50000);
        conn.setRequestProperty("connection", "Keep-Alive");
        // 设定请求头，请求多段数据
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + getBoundary());

        try {
            DataOutputStream dataOutputStream = new DataOutputStream(conn.getOutputStream());

            for (int i = 0; i < bodyList.size(); i++) {
                // 请求头，请求段数据以--开始，然后是boundary
                dataOutputStream.writeBytes("--" + getBoundary());
                // 请求头，\r\n(windows中换行符) 这里模拟windows中的换行符，然后添加参数属性
                dataOutputStream.writeBytes("\r\n");
                
                MutilPartBody mutilPartBody = bodyList.get(i);
                mutilPartBody.put(dataOutputStream);
                
                // i never reaches bodyList.size() inside the loop, so every part ends with CRLF.
                // With one part the body is --boundary CRLF, then the part, then CRLF, then END.
                if (i != bodyList.size()) {
                    // 这个是用来分割请求段的数据段
                    dataOutputStream.writeBytes("\r\n");
                }
            }
            // 整个上传文件的数据完成后的end_data
            dataOutputStream.writeBytes(END);

            // out.flush()会强制把缓存中数据输出，务必在close之前flush
            dataOutputStream.flush();

            InputStream inputStream = conn.getInputStream();
            
            // 用来读取服务器返回的字符流
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));

            // 读取服务器反馈内容
            String inputLine = "";
            // Lines are appended without separators, so a reply of two lines "a" and "b" comes
            // back as "ab".
            while ((inputLine = in.readLine()) != null) {
                returnSb.append( inputLine );
            }
            // 关闭输出流
            dataOutputStream.close();
            // 关闭输入流
            in.close();
        } catch (IOException e) {
            // disconnecting also closes the connection's streams
            conn.disconnect();
            throw new FileUploadException( e );
        }

        conn.disconnect();

        return returnSb.toString();
    }
}
