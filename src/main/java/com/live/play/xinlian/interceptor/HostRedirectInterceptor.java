package com.live.play.xinlian.interceptor;

import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.JsonReader;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Global network interceptor
 */

public class HostRedirectInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // chain.proceed either returns a response or throws, so the null checks below only matter
        // if proceedRequest is changed to return null.
        Response response = proceedRequest(chain,request);
        // No response: retry against the host from the remote config
        if (response == null) {
            // Every occurrence of ApiUrls.baseUrl in the URL is swapped for the configured host; a
            // URL that does not contain it is sent unchanged.
            String newUrl = replaceHost(request.url().toString());
            response = proceedRequest(chain,request.newBuilder().url(newUrl).build());
        }
        if (response == null) {
            // Reached only when both attempts returned null; callers see an IOException rather
            // than a null response.
            throw new IOException("数据异常，请重新尝试");
        } else {
            return response;
        }
    }

    /**
     * Replace Url base param
     *
     * @param oldUrl old Url
     * @return new url
     */
    private String replaceHost(String oldUrl) {
        //! Gets the network to get basic Domainname
        String baseUrl = fetchHostFromConfig();
        // If the config fetch failed, baseUrl equals ApiUrls.baseUrl and the URL stays the same.
        String newBaseUrl = oldUrl.replace(ApiUrls.baseUrl,baseUrl);
        CommTool.parseServerUrl(ApiUrls.baseUrl, baseUrl);//! Replace internal saved baseUrl
        return newBaseUrl;
    }

    /**
     * 从服务器配置文件获取 Domainname
     * @return 返回 Domainname
     */
    private String fetchHostFromConfig() {
        try {
            // Blocking network call made on the interceptor's thread, outside the chain, so it
            // does not pass through this interceptor again.
            JSONObject json  =JsonReader.readJsonFromUrl(ApiUrls.baseUrl + "host.json");
            return  json.getString("host");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Falling back to the current base URL makes replaceHost a no-op when the config cannot be
        // read.
        return  ApiUrls.baseUrl;
    }

    private Response proceedRequest(Chain chain,Request request) throws IOException{
        return  chain.proceed(request);
    }
}
