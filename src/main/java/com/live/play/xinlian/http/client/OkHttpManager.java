/*
 * Holds one lazily created pair of OkHttp clients shared across the app. client routes every
 * request through HostRedirectInterceptor, while plainClient has the same 15 s read/write and 10 s
 * connect timeouts with no interceptor.
 */
package com.live.play.xinlian.http.client;

import com.live.play.xinlian.interceptor.HostRedirectInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @description: okHttp 管理类
 */
public class OkHttpManager {


	private OkHttpClient client;
	private OkHttpClient plainClient;

	private OkHttpManager() {
		buildClient();
		buildPlainClient();
	}

	private void buildClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.readTimeout(15000L, TimeUnit.MILLISECONDS)
				.writeTimeout(15000L, TimeUnit.MILLISECONDS)
				.connectTimeout(10000, TimeUnit.MILLISECONDS)
				.retryOnConnectionFailure(true);

		builder.addInterceptor(new HostRedirectInterceptor());

		client = builder.build();
	}

	private void buildPlainClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.readTimeout(15000L, TimeUnit.MILLISECONDS)
				.writeTimeout(15000L, TimeUnit.MILLISECONDS)
				.connectTimeout(10000, TimeUnit.MILLISECONDS)
				.retryOnConnectionFailure(true);
		plainClient = builder.build();
	}

	/**
	 * volatile together with the double check in getInstance lets other threads see a fully built
	 * instance, and only the first callers pay for the lock.
	 */
	private static volatile OkHttpManager instance;

	public static OkHttpManager getInstance() {
		if (instance == null) {
			synchronized (OkHttpManager.class) {
				if (instance == null) {
					instance = new OkHttpManager();
				}
			}
		}
		return instance;
	}

	public OkHttpClient getClient() {
		return client;
	}


	public OkHttpClient getPlainClient() {
		return plainClient;
	}
}
