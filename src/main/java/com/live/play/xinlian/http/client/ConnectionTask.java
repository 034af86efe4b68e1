/*
 * Sends one JSON POST on a background thread and reports to a NetResultListener only an outcome
 * code and the elapsed milliseconds, not the response body. start2 spawns a ConnectionThread whose
 * run calls runConnection. runConnection opens a connection through openConnection2, writes the
 * optional body set via setBody, and reads the response code. openConnection2 sets fixed headers
 * plus a headKey JSON built from stored user and app settings. The connection field is shared by
 * openConnection2, addHeadKey and runConnection, and setBody must be called before start2 for the
 * body to be sent.
 */
package com.live.play.xinlian.http.client;

import android.content.Context;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.utils.CommTool;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ConnectionTask  {
	
	/** 网络请求地址 */
	private String url;
	
	/** 网络请求的内容 */
	private byte[] body = null;
	
	/** 网络请求的链接 */
	private HttpURLConnection connection;
	
	/** 请求网络回调监听器 **/
	private NetResultListener listener;
	
	/** 是接收响应的线程 */
	private ConnectionThread thread;


	
	public ConnectionTask(String url, NetResultListener listener) {
		super();
		this.url = url;
		this.listener = listener;
	}



	/**
	 * 用来运行网络发送的方法
	 */
	private void runConnection(ConnectionThread thdWork) {
		// 判断网络是否可用
		Context context = ErliaoApplication.getInstance();
		// With no network the listener gets -1 for both result and time, and no connection is
		// opened.
		if (!CommTool.isNetworkConnected(context)) {
			listener.netWorkResult(-1, -1);
			return;
		}
		OutputStream outputStream = null;
		long start = 0;
		long end = 0;
		start = System.currentTimeMillis();
		// Stays -2 if any step below throws; becomes 0 once a response code is read, whatever HTTP
		// status it holds.
		int responseCode = -2;
		try {
			while (true) {
				connection = openConnection2();

				byte[] data = getBody();
				if (data != null) {
					/*
					 * 设置Content-Length:
					 */
					connection.setRequestProperty("Content-Length", String
							.valueOf(data.length));
					outputStream = connection.getOutputStream();
					outputStream.write(data);
					outputStream.flush();
				}
				// Reading a header field makes HttpURLConnection send the request and wait for the
				// response headers, so the body has to be written before this line.
				String contentType = connection.getHeaderField("Content-Type");
				// 返回wap页面时重新请求
				if (contentType != null
						&& contentType.startsWith("text/vnd.wap.wml")) {
					// A WAP content type restarts the loop with a fresh connection and a fresh
					// body write.
					continue;
				}
				connection.getResponseCode();
				responseCode = 0;
				end = System.currentTimeMillis();
				break;
			}
		} catch (Throwable e) {
			// Failures are not rethrown; the time elapsed up to the failure is still reported
			// along with -2.
			end = System.currentTimeMillis();

		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ex) {

				}
			}
			// Runs on success and failure alike, so the connection is released before the listener
			// is told.
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Example: start 1000 and end 1350 report a time of 350 ms.
		int time = (int) (end - start);
		listener.netWorkResult(responseCode, time);
	}

	public byte[] getBody() {
		return body;
	}
	
	public void setBody(byte[] body) {
		this.body = body;
	}

	/**
	 * Each call replaces the connection field; the 5000 ms timeouts apply to both connecting and
	 * reading.
	 */
	private HttpURLConnection openConnection2() throws Throwable {
		URL url = new URL(this.url);
		connection = (HttpURLConnection) url.openConnection();

		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setInstanceFollowRedirects(true);
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Charset", "UTF-8");
		connection.setRequestProperty("Content-Type", "application/json");
		addHeadKey();
		return connection;
	}
	private void addHeadKey() {
		String headKey = buildHeadKey();
		connection.setRequestProperty("headKey", headKey);
	}
	
	/** 拼接完成后的headKey */
	private String buildHeadKey() {
		// Missing stored values fall back to uid -1, version 1 and empty strings; if a put throws,
		// the keys added so far are still serialized.
		JSONObject jsonObject = new JSONObject();
		try {
			Context context = ErliaoApplication.getInstance();
			
			jsonObject.put("uid", UserInfoSharedPreference
					.getUserInfoLong(context, "uid", -1L));
			jsonObject.put("loginKey", UserInfoSharedPreference.getUserInfoString(
					context, "loginKey", ""));
			jsonObject.put("osType", 2);
			jsonObject.put("version", AppConfigSharedPreferences
					.getAppInfoInt(context, "version", 1));
			jsonObject.put("channel", AppConfigSharedPreferences
					.getAppInfoString(context, "channel", ""));
			jsonObject.put("imei", AppConfigSharedPreferences
					.getAppInfoString(context, "device_id", ""));
		} catch (Exception e) {
		}
		return jsonObject.toString();
	}
	
	
	/**
	 * Each call creates and starts a new ConnectionThread, and the listener is invoked on that
	 * thread, not on the caller's.
	 */
	public void start2() throws IllegalStateException {
		thread = new ConnectionThread();
		thread.start();
	}
	
	class ConnectionThread extends Thread {
		
		public ConnectionThread() {
			super();
		}
		
		@Override
		public void run() {
			try {
				// Anything runConnection throws, including from the listener itself, is printed
				// here instead of propagating out of run.
				runConnection(this);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
