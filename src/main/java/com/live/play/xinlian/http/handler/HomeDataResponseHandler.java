/*
 * Handles home-screen replies by parsing the JSON directly in onSuccess instead of using
 * BaseJsonHandler. When "state" is true, the request code selects a parser (banners, hot list,
 * follow lists, boot screen, a URL list and others), and each parser calls listener.handleResult
 * once. Otherwise handleErrorInfo gets "msg" and "data", or "forbid" and "msg" for result 120 on
 * codes 1001–1004. The inherited type field is passed through in the int arguments, and in
 * parseHotList a value of 1 selects the combined layout. Most parsers swallow their own exceptions
 * and still report whatever they built.
 */
package com.live.play.xinlian.http.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.play.xinlian.bean.BannerInfo;
import com.live.play.xinlian.bean.HomeHotInfo;
import com.live.play.xinlian.bean.VersionInfo;
import com.live.play.xinlian.http.client.JsonPostRequest;
import com.live.play.xinlian.http.client.ResultListener;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.GsonTools;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataResponseHandler extends BaseRequest {

    /**
     * A single Gson instance is reused by all the parsers.
     */
    private Gson gson;

    public HomeDataResponseHandler(ResultListener listener, String Tag, int requestCode) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.logTag = Tag;
        requester = new JsonPostRequest(logTag, this);
        gson = new Gson();
    }

    @Override
    public void onError2(String t) {
        super.onError2(t);
        listener.handleErrorInfo(t, t, 0, requestCode, 0, 0);
    }

    private void parseBanners(JSONObject json) {
        List<BannerInfo> bannerList = new ArrayList<BannerInfo>();
        try {
            String banners = json.optString("banners");
            // A missing key gives an empty string, which Gson turns into null, so the listener can
            // receive null here. A parse exception keeps the empty list.
            bannerList = gson.fromJson(banners, new TypeToken<List<BannerInfo>>() {
            }.getType());
        } catch (Exception e) {
        }
        listener.handleResult(bannerList, null, null, null, requestCode, type, type, type);
    }

    private void parseBootScreen(JSONObject json) {
        List<BannerInfo> bannerInfos = new ArrayList<>();
        VersionInfo versionInfo = null;
        try {
            // versionInfo stays null when the field is blank.
            if (!StringUtils.isBlank(json.optString("versionInfo"))) {
                versionInfo = gson.fromJson(json.optString("versionInfo"), VersionInfo.class);
            }
            JSONArray jsonArray = json.optJSONArray("bootimgs");
            // A missing "bootimgs" gives null and throws here. The already parsed versionInfo is
            // still delivered, with whatever banners were added so far.
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BannerInfo info = new BannerInfo();
                info.parseInfo(jsonObject);
                bannerInfos.add(info);
            }
        } catch (Exception e) {
        }
        // Banners travel in the second object slot, with all int slots set to 0.
        listener.handleResult(versionInfo, bannerInfos, null, null, requestCode, 0, 0, 0);
    }

    private void parseOtherHot(JSONObject json) {
        // There is no local try here, so a failure reaches onSuccess's catch and is reported as
        // the generic failure.
        List<HomeHotInfo> list = GsonTools.toList(json.optString("otherHotList").toString(), HomeHotInfo.class);
        listener.handleResult(list, null, null, null, requestCode, type, type, type);
    }

    private void parseHotList(JSONObject json) {
        int normalMovePos = 0;
        List<HomeHotInfo> hotInfoList = new ArrayList<>();
        List<HomeHotInfo> horzplatform = new ArrayList<>();
        try {
            // When type is 1, the list is built as the base items, then a view-type-2 separator,
            // then the other items. With 3 base and 5 other items, the list holds 9 entries, the
            // separator sits at index 3, and normalMovePos is 3.
            if (type == 1) {
                String baseHotList = json.optString("baseHotList", "");
                List<HomeHotInfo> baseList = gson.fromJson(baseHotList, new TypeToken<List<HomeHotInfo>>() {
                }.getType());

                String otherHotList = json.optString("otherHotList", "");
                List<HomeHotInfo> otherList = gson.fromJson(otherHotList, new TypeToken<List<HomeHotInfo>>() {
                }.getType());

                String recommendList = json.optString("recommendList", "");
                horzplatform = gson.fromJson(recommendList, new TypeToken<List<HomeHotInfo>>() {
                }.getType());
                // Each list needs its own null check, because a missing key gives an empty string,
                // which Gson turns into null.
                if (horzplatform == null) {
                    horzplatform = new ArrayList<>();
                }

                if (baseList == null) {
                    baseList = new ArrayList<>();
                }
                if (otherList == null) {
                    otherList = new ArrayList<>();
                }
                normalMovePos = baseList.size();
                hotInfoList.addAll(baseList);
                // placeholder item separating the base list from the other list
                HomeHotInfo centerTopInfo = new HomeHotInfo();
                centerTopInfo.setViewType(2);
                hotInfoList.add(centerTopInfo);
                hotInfoList.addAll(otherList);
            } else {

                String otherHotList = json.optString("otherHotList", "");
                // In this branch only the other list is used, normalMovePos stays 0 and
                // horzplatform stays empty.
                hotInfoList = gson.fromJson(otherHotList, new TypeToken<List<HomeHotInfo>>() {
                }.getType());
                if (hotInfoList == null) {
                    hotInfoList = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            LogDataUtils.printlnData(CommTool.getErrorStack(e, -1));
        }
        // The listener gets the combined list, the recommend list, and normalMovePos in the middle
        // int slot between two copies of type.
        listener.handleResult(hotInfoList, horzplatform, null, null, requestCode, type, normalMovePos, type);
    }

    private void parseFollowList(JSONObject json) {
        List<HomeHotInfo> list = new ArrayList<>();
        try {
            String followList = json.optString("followList", "");
            list = gson.fromJson(followList, new TypeToken<List<HomeHotInfo>>() {
            }.getType());
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
        }
        listener.handleResult(list, null, null, null, requestCode, type, type, type);
    }

    private void parseRecFollowList(JSONObject json) {
        List<HomeHotInfo> list = new ArrayList<>();
        try {
            String followList = json.optString("recFollowList", "");
            list = gson.fromJson(followList, new TypeToken<List<HomeHotInfo>>() {
            }.getType());
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (Exception e) {

        }
        listener.handleResult(list, null, null, null, requestCode, type, type, type);
    }

    @Override
    public void onSuccess(String msg) {
        LogDataUtils.logData("返回数据", requestCode + (msg == null ? "" : msg));
        try {

            JSONObject json = new JSONObject(msg);
            // A missing "state" throws and is reported through the catch as the generic failure.
            boolean state = json.getBoolean("state");
            if (state) {
                // Request codes not listed here get no callback, even when state is true.
                switch (requestCode) {
                    case 1300:
                        parseBanners(json);
                        break;
                    case 1301:
                        parseHotList(json);
                        break;
                    case 1302:
                        parseFollowList(json);
                        break;
                    case 1303:
                        parseRecFollowList(json);
                        break;

                    case 2040:
                        parseOtherHot(json);
                        break;

                    case 2011:
                    case 2041:
                        parseList(json);
                        break;

                    case 1138:
                        parseBanner(json);
                        break;

                    case 1205:
                        parseBootScreen(json);
                        break;

                    case 1208:
                        // Code 1208 is acknowledged with all data slots null.
                        listener.handleResult(null, null, null, null, requestCode, type, type, type);
                        break;
                    case 1207:
                        List<String> urls = new ArrayList<>();
                        JSONArray array = json.optJSONArray("urls");
                        // An absent or non-array "urls" delivers an empty list.
                        if (array != null) {
                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                urls.add(array.getString(i));
                            }
                        }
                        listener.handleResult(urls, null, null, null, requestCode, type, 0, 0);
                        break;
                }

            } else {
                int result = json.optInt("result", 0);
                // Only codes 1001–1004 with result 120 use "forbid" as the first text. Every other
                // failure passes "msg" and then the raw "data" string.
                if (result == 120 && (requestCode == 1001 || requestCode == 1003 || requestCode == 1002 || requestCode == 1004)) {
                    listener.handleErrorInfo(json.optString("forbid", ""), json.optString("msg", ""), result, requestCode, 0, 0);
                } else {
                    listener.handleErrorInfo(json.optString("msg", ""), json.optString("data"), result, requestCode, 0, 0);
                }
            }
        } catch (Exception e) {
            Log.v("返回错误", CommTool.getErrorStack(e, -1));
            listener.handleErrorInfo("请求失败，请稍后再试...", "请求失败，请稍后再试...", 0, requestCode, 0, 0);
        }
    }

    private void parseList(JSONObject json) {

        List<HomeHotInfo> baseList = new ArrayList<>();
        List<HomeHotInfo> otherList = new ArrayList<>();
        int normalMovePos = 0;
        try {
            String list = json.optString("list", "");
            List<HomeHotInfo> dataList = gson.fromJson(list, new TypeToken<List<HomeHotInfo>>() {
            }.getType());
            // A missing "list" makes Gson return null, so size() throws. The empty baseList is
            // then delivered with normalMovePos 0, and otherList is always empty.
            normalMovePos = dataList.size();
            baseList.addAll(dataList);
        } catch (Exception e) {
            LogDataUtils.printlnData(CommTool.getErrorStack(e, -1));
        }
        listener.handleResult(baseList, otherList, null, null, requestCode, type, normalMovePos, type);
    }

    private void parseBanner(JSONObject json) {
        BannerInfo bannerInfo = null;
        try {
            JSONArray bannerJArray = json.optJSONArray("banners");
            // Only the first banner is used. If parsing it fails, the partly filled BannerInfo is
            // still delivered, and null is delivered when there are no banners.
            if (bannerJArray != null && bannerJArray.length() > 0) {
                JSONObject subJS = bannerJArray.getJSONObject(0);
                bannerInfo = new BannerInfo();
                try {
                    bannerInfo.parseInfo(subJS);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {

        }
        listener.handleResult(bannerInfo, null, null, null, requestCode, type, type, type);
    }


}
