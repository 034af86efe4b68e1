/*
 * Sets up the process-wide Application. onCreate stores the static instance first, then configures
 * libraries, with a block that runs only in the main process (request starter, thread pool,
 * activity tracker, call handler, refresh defaults, dependency injection, Room). Work that needs
 * the user's privacy consent sits in initAfterPrivacy; onCreate runs it when consent is already
 * stored, and a guard keeps its body from running twice. The instance also carries global flags
 * that screens set and read, a per-user SQLite handle, small drawable and bitmap caches, and the
 * logout sequence that clears session state.
 */
package com.live.play.xinlian.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.net.shoot.sharetracesdk.ShareTrace;

import com.hjq.toast.ToastUtils;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.crop.GlideImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.live.play.xinlian.storage.AppFileDirectory;
import com.live.play.xinlian.RequestStarter;
import com.live.play.xinlian.call.handler.ActivityLifecycleTracker;
import com.live.play.xinlian.call.handler.IncomingCallHandler;
import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.common.async.AsyncExecutor;
import com.live.play.xinlian.login.onekey.LoginStateManager;
import com.live.play.xinlian.login.umeng.UmengInitializer;
import com.live.play.xinlian.config.ShareRequest;
import com.live.play.xinlian.download.DownloadCache;
import com.live.play.xinlian.http.client.ApiUrls;
import com.live.play.xinlian.http.handler.ResultHandler;
import com.live.play.xinlian.location.LocationReporter;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.R;
import com.live.play.xinlian.bean.DownLoadLocalBean;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.db.AppConfigSharedPreferences;
import com.live.play.xinlian.db.DBOpenHandler;
import com.live.play.xinlian.db.UserInfoSharedPreference;
import com.live.play.xinlian.db.room.ab.AppDataBase;
import com.live.play.xinlian.im.IMUtil;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.utils.AppUtils;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.CommTool;
import com.live.play.xinlian.utils.FileUtil;
import com.live.play.xinlian.utils.LogDataUtils;
import com.live.play.xinlian.utils.MJBUtil;
import com.live.play.xinlian.utils.OaidHelper;
import com.live.play.xinlian.utils.OpenH5Util;
import com.live.play.xinlian.utils.RequestGiftWebpUtil;
import com.live.play.xinlian.utils.SP;
import com.live.play.xinlian.utils.StorageUtils;
import com.live.play.xinlian.utils.StringUtils;
import com.live.play.xinlian.utils.TimeUtils;
import com.live.play.xinlian.utils.storage.StorageUtil;
import com.live.play.xinlian.utils.voice.DownLoadVoiceUtils;
import com.live.play.xinlian.utils.voice.UploadChatVoiceUtils;
import com.live.play.xinlian.widget.refresh.FetchLoadingFooter;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.lorvinix.di.KoinInitializer;
import com.opensource.svgaplayer.SVGAParser;
import com.previewlibrary.ZoomMediaLoader;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Also acts as the picture selector's IApp, giving it this context and a selector engine.
 */
public class ErliaoApplication extends Application implements IApp {
    /**
     * Null until onCreate runs; getInstance, getAppCtx and AppConfig's static fields all
     * dereference it, so none of them may be used from attachBaseContext or earlier.
     */
    public static ErliaoApplication instance;
    /**
     * Created and registered at most once, in the main process; the null check keeps a second
     * tracker from being registered.
     */
    private ActivityLifecycleTracker lifecycleTracker;

    public SystemConfig systemConfig;
    public boolean debugMode;
    public long startTime;
    private RequestGiftWebpUtil giftWebpUtil;

    public SQLiteDatabase database = null;
    public String shareCode = "";
    /**
     * Written together with roomReady by setRoomState.
     */
    public long pendingRoomId = 0;
    private boolean roomReady = false;
    public volatile boolean faceProcessing = false;
    /**
     * Guards initAfterPrivacy; volatile so a thread calling it sees a value set on another thread.
     */
    private volatile boolean privacyInitialized = false;
    private DownLoadVoiceUtils downLoadVoiceUtils;
    UploadChatVoiceUtils uploadChatVoiceUtils;
    public boolean foreground = false;
    public boolean networkReady = false;
    public boolean privacyAgreed = false;
    private boolean initDone = false;
    private boolean faceReady = false;
    private boolean loggedIn = false;
    // Set by the wechat entry when the pending auth is a login rather than a bind.
    public boolean isWxLogin = false;
    // The chat screen now open (official or fake conversation), 0 when none.
    public long currentChatId = 0;
    private boolean youngMode = false;
    private boolean callActive = false;
    private boolean incomingCall = false;
    private boolean callDialogShown = false;
    private boolean flagClicked = false;
    private boolean officialVisited = false;
    private boolean downloadPaused = false;

    /**
     * Stores the value that isYoungMode returns; both names refer to the same field.
     */
    public void setTeenMode(boolean value) {
        this.youngMode = value;
    }

    public boolean isYoungMode() {
        return youngMode;
    }

    public void setCallActive(boolean value) {
        this.callActive = value;
    }

    public boolean isCallActive() {
        return callActive;
    }

    public void setIncomingCall(boolean value) {
        this.incomingCall = value;
    }

    public void setCallDialogShown(boolean value) {
        this.callDialogShown = value;
    }

    public void setFlagClicked(boolean value) {
        this.flagClicked = value;
    }

    public boolean isFlagClicked() {
        return flagClicked;
    }

    public void setOfficialVisited(boolean value) {
        this.officialVisited = value;
    }

    public boolean isOfficialVisited() {
        return officialVisited;
    }

    public boolean isDownloadPaused() {
        return downloadPaused;
    }

    public void setPrivacyAgreed(boolean value) {
        this.privacyAgreed = value;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public void setNetworkReady(boolean value) {
        this.networkReady = value;
    }

    public boolean isNetworkReady() {
        return networkReady;
    }

    public void setForeground(boolean value) {
        this.foreground = value;
    }

    public boolean isForeground() {
        return foreground;
    }

    public SystemConfig getSystemConfig() {
        return systemConfig;
    }

    public void setSystemConfig(SystemConfig config) {
        this.systemConfig = config;
    }

    public void setLoggedIn(boolean value) {
        this.loggedIn = value;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isFaceReady() {
        return faceReady;
    }

    public boolean isInitDone() {
        return initDone;
    }

    /**
     * Registers static defaults on SmartRefreshLayout, so it affects only layouts created after
     * this call; onCreate runs it before any activity exists.
     */
    private void initRefreshLayout() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Default header: a black MaterialHeader with height 128 and drag rate 1.0, built
                // anew for each layout.
                layout.setHeaderHeight(128f);
                layout.setDragRate(1.0f);
                MaterialHeader header = new MaterialHeader(context);
                header.setColorSchemeResources(R.color.black);
                return header;
            }
        });


        // Each layout gets its own new FetchLoadingFooter as its default footer.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new FetchLoadingFooter(context);
        });

        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setReboundDuration(100);
            layout.setDragRate(1.0f);
            // px2dp converts 110 pixels to dp, so the value depends on screen density: at density
            // 2.0 it is 55.
            layout.setHeaderHeight(SizeUtils.px2dp(110.0f));
            layout.setHeaderMaxDragRate(1.5f);
        });

    }

    public boolean isRoomReady() {
        return roomReady;
    }

    /**
     * Saves the room to open and whether entry should happen automatically; isRoomReady and
     * pendingRoomId read them back, and a later call overwrites both.
     */
    public void setRoomState(boolean autoEnter, long roomId) {
        pendingRoomId = roomId;
        roomReady = autoEnter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before everything below, which reaches the app through getInstance.
        instance = this;
        Utils.init(this); // utilcodex; its manifest provider does this too where providers are created at start
        // Only configures the customer-service SDK here; Unicorn.initSdk runs later in
        // initUnicornSdk, which also sets initDone.
        Unicorn.config(ErliaoApplication.getInstance(), "YOUR_QIYU_APP_KEY", createUnicornOptions(), new GlideImageLoader(ErliaoApplication.getInstance()));

        // Secondary processes skip this block, so they get no thread pool, lifecycle tracker, call
        // handler, refresh defaults or database.
        if (UmengInitializer.isMainProcess(this)) {
            RequestStarter.start("", new CommonCallDataBack() {
                @Override
                public void onSuccess(Object data) {
                    if (data instanceof String) {
                        String filename = (String) data;
                        if (filename.equals("ai_face_processor.bundle")) {

                            return;
                        }
                    }
                }

                @Override
                public void onFail(Object data) {

                }
            });
            // Started here and shut down in onTerminate.
            AsyncExecutor.getInstance().startPool();
            if (lifecycleTracker == null) {
                lifecycleTracker = new ActivityLifecycleTracker();
                lifecycleTracker.setVisible(true);
                registerActivityLifecycleCallbacks(lifecycleTracker);
            }
            // Paired with IncomingCallHandler.unregister in onTerminate.
            IncomingCallHandler.register();
            initRefreshLayout();
            new KoinInitializer(this);
            initRoomDatabase();
        }

        // From here on, the setup runs in every process, not only the main one.
        UmengInitializer.preInit(this);
        Fresco.initialize(this);
        ZoomMediaLoader.getInstance().init(new PictureImLoader());
        SVGAParser.Companion.shareParser().init(this);
        // Installs SP, which logoutUser later reaches through SP.getInstance.
        SP.install(this);
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        ToastUtils.init(this);
        ZXingLibrary.initDisplayOpinion(this);

        // 用户已同意隐私协议时执行其余初始化
        if (MJBUtil.hasAgreePrivacy()) {
            // Without stored consent, the body of initAfterPrivacy stays unrun until something
            // calls it.
            initAfterPrivacy();
        }
    }

    /**
     * Calling the companion's getInstance creates the Room database singleton at start instead of
     * on first use.
     */
    private void initRoomDatabase() {
        // initialize Room DB singleton
        AppDataBase.Companion.getInstance();
    }

    /**
     * Second step after Unicorn.config in onCreate; isInitDone reports true only once this has
     * run.
     */
    public void initUnicornSdk() {
        Unicorn.initSdk();
        this.initDone = true;
    }

    /**
     * Undoes the pool, handler and call-handler setup. Android calls onTerminate only in emulated
     * processes, so on real devices the process ends without it.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        MainHandler.getInstance().release();
        AsyncExecutor.getInstance().shutdown();
        IncomingCallHandler.unregister();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets Glide drop its memory caches under system pressure; onTrimMemory below passes the
        // level through so Glide can trim by severity.
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }

    private static String getChannel() {
        TextUtils.isEmpty("XL_OPPO");
        return "XL_OPPO";
    }

    /**
     * Idempotent: the first call runs the body, and later calls return at once. The first three
     * calls run before the flag is set, so an exception thrown there leaves the flag false and a
     * later call retries them. An exception after the flag is set is not retried.
     */
    public void initAfterPrivacy() {
        // 幂等保护，避免重复初始化
        if (privacyInitialized) {
            return;
        }
        LoginStateManager.getInstance().init(this);
        CheckUtil.checkInitYiQuSdk();
        OpenH5Util.logoutQiYuSdk();

        privacyInitialized = true;

        getChannel();
        IMUtil.initRongIM(this);

        // The full Umeng init runs on a new thread so this caller is not blocked; both it and the
        // engine init below happen only in the main process.
        if (UmengInitializer.isMainProcess(getInstance())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UmengInitializer.init(getApplicationContext());
                }
            }).start();
            com.live.play.xinlian.config.handler.LoginStateManager.INSTANCE.initEngine();
        }
        Context context = getAppCtx();
        // When no external storage dir is found, rootPath is left empty, and StorageUtil and
        // AppFileDirectory both receive that same value.
        File file = StorageUtils.getExternalStorageDirectory(context, "");
        String rootPath = file == null ? "" : file.getAbsolutePath();

        StorageUtil.init(getAppCtx(), rootPath);
        AppFileDirectory.INSTANCE.init(this);
        AppFileDirectory.INSTANCE.setRootPath(rootPath);
        PictureAppMaster.getInstance().setApp(this);
        ShareTrace.init(this);
        UMConfigure.setLogEnabled(true);
        OaidHelper.getInstance().init(this);
        // Sends the daily active-user event at most once per day number; see trackDailyUser.
        trackDailyUser(this);
        com.live.play.xinlian.config.handler.LoginFlowTracker.INSTANCE.start();
        // Baidu SDK: 用户已同意隐私政策后再声明
        LocationClient.setAgreePrivacy(true);

    }


    /**
     * Turns off automatic user tracking in the customer-service SDK and gives it a default
     * notification config; onCreate passes the result to Unicorn.config.
     */
    private YSFOptions createUnicornOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.autoTrackUser = false;
        return options;
    }

    /**
     * Compares today's day-of-year with the one AnalyticsTracker stored. With 45 stored and today
     * 46, the event is sent and 46 stored, so a second call on day 46 sends nothing. Only the day
     * number is compared, so the same number in another year counts as the same day.
     */
    private void trackDailyUser(Context context) {
        int currentTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (isNewDay()) {
            MobclickAgent.onEvent(context, "user_up");
            AnalyticsTracker.setCurrentTime(currentTime);
        }
    }

    private boolean isNewDay() {
        int currentTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return currentTime != AnalyticsTracker.getCurrentTime();
    }

    /**
     * Marks face processing ready only when the bundle file exists in AppConfig.localFileDir,
     * DownloadCache has an entry for url, and the file's MD5 matches that entry's; if any check
     * fails, faceReady keeps its old value.
     */
    public void initBeautyFace(String url) {

        if (new File(AppConfig.localFileDir + "ai_face_processor.bundle").exists()) {
            LogDataUtils.ybLog("美颜文件存在");
            // containsKey is tested first, so the get and cast that follow never see a missing
            // entry.
            if (DownloadCache.instance.getLocalBeans().containsKey(url)
                    && AppUtils.checkFileMD5(new File(AppConfig.localFileDir + "ai_face_processor.bundle"),
                    ((DownLoadLocalBean) DownloadCache.instance.getLocalBeans().get(url)).getUrlMD5())) {

                com.faceunity.O000000o_2.O000000o(getApplicationContext());
                faceReady = true;
                LogDataUtils.ybLog("美颜初始化成功");
            }
        }
    }

    /**
     * One downloader is created on first use and reused, so every queued item goes to the same
     * instance.
     */
    public void addDownloadItem(String url) {
        if (downLoadVoiceUtils == null) {
            downLoadVoiceUtils = new DownLoadVoiceUtils();
        }
        downLoadVoiceUtils.addItem(url);
    }

    public void requestLocation() {
        new LocationReporter().requestLocation();
    }

    /**
     * Reads the share code saved in preferences, not the shareCode field, which the local variable
     * shadows; a blank code sends nothing, and a missing uid or room id goes out as 0.
     */
    public void reportShareCode() {
        String shareCode = AppConfigSharedPreferences.getAppInfoString(getInstance(), "current_share_code", "");
        if (!StringUtils.isBlank(shareCode)) {
            new ShareRequest(null).sendShareReward(UserInfoSharedPreference.getUserInfoLong(getInstance(), "uid", 0),
                    AppConfigSharedPreferences.getAppInfoLong(getInstance(), "current_share_room_id", 0),
                    shareCode,
                    UserInfoSharedPreference.getUserInfoString(getInstance(), "loginKey", ""),
                    AppConfigSharedPreferences.getAppInfoString(getInstance(), "current_share_link", ""));
        }
    }


    /**
     * Blank or null messages are dropped instead of showing an empty toast.
     */
    public void showToast(String msg) {
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.show(msg);
        }
    }

    /**
     * Synchronized so two threads cannot open two handles. On the first call it opens the database
     * named after the stored uid (0 when none). Later calls read the uid but return the same
     * handle, whatever uid is stored by then.
     */
    public synchronized SQLiteDatabase getDatabase() {
        long myId = UserInfoSharedPreference.getUserInfoLong(getInstance(), "uid", 0);
        if (database == null) {
            DBOpenHandler openHandler = new DBOpenHandler(this, myId + "");
            database = openHandler.getWritableDatabase();
        }
        return database;
    }

    /**
     * With no stored uid, the crash user id is "0".
     */
    public void setCrashUser() {
        long uid = UserInfoSharedPreference.getUserInfoLong(getInstance(), "uid", 0);
        CrashReport.setUserId(uid + "");
    }

    public static ErliaoApplication getInstance() {
        return instance;
    }

    @Override
    public Context getAppContext() {
        // IApp callback; hands the picture library the Application itself.
        return this;
    }

    /**
     * Runs before onCreate, so instance is still null here; MultiDex must be installed before any
     * class in a secondary dex file loads.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static Context getAppCtx() {
        return getInstance().getApplicationContext();
    }

    /**
     * Synchronized so two logouts cannot interleave. The uid and loginKey are read as arguments to
     * postLogout before clearUserInfo wipes them; moving the clear earlier would pass only the
     * defaults.
     */
    public synchronized void logoutUser(boolean needPost) {
        Unicorn.logout();
        uploadChatVoiceUtils = null;
        SP.getInstance().clearRedNum();
        postLogout(UserInfoSharedPreference.getUserInfoLong(getInstance(), "uid", 0),
                UserInfoSharedPreference.getUserInfoString(getInstance(), "loginKey", ""));
        UserInfoSharedPreference.clearUserInfo(getInstance());
        AppConfigSharedPreferences.setAppInfoString(getInstance(), "request_time", "");
        IMUtil.imLogout();
        UserSession.getInstance().setUserDetail(null);
        UserSession.getInstance().setCallStatus(0);
    }

    /**
     * Sends the logout request for loginOutUrl with isCheck set to 0 as its only param.
     */
    private void postLogout(long userId, String loginKey) {
        ResultHandler handler = new ResultHandler(ApiUrls.loginOutUrl, 1050);
        HashMap<String, Object> params = new HashMap<>();
        params.put("isCheck", 0);
        handler.send(params, 0, null);
    }

    private static void logError(String message, Throwable throwable) {
        LogDataUtils.printlnData(message);
    }

    /**
     * Only pushToken goes into the request params.
     */
    public void postPushToken(long userId, String token, String loginKey) {
        ResultHandler handler = new ResultHandler(ApiUrls.updatePushTokenUrl, 1203);
        Map<String, Object> params = new HashMap<>();
        params.put("pushToken", token);
        handler.send(params, 0, null);
    }

    /**
     * Runs only when SD storage exists and checkTimeSecond accepts the gap between now and the
     * stored request_webp_time with a limit of 600. The time is saved before the request, so a
     * failed request is not retried until that check passes again.
     */
    public void requestGiftWebp() {
        boolean saveEnable = FileUtil.sdCardExist();
        if (saveEnable) {
            if (TimeUtils.checkTimeSecond(System.currentTimeMillis(),
                    AppConfigSharedPreferences.getAppInfoLong(getInstance(), "request_webp_time", 0), 600)) {
                AppConfigSharedPreferences.setAppInfoLong(getInstance(), "request_webp_time", System.currentTimeMillis());
                if (giftWebpUtil == null) {
                    giftWebpUtil = new RequestGiftWebpUtil();
                }
                giftWebpUtil.request();
            }
        }
    }

    /**
     * Does nothing until requestGiftWebp has created the helper, and re-checks only on Wi-Fi.
     */
    public void checkGiftWebpOnResume() {
        if (giftWebpUtil != null) {
            if (CommTool.isWifiNetWork(this)) {
                giftWebpUtil.fromResumeCheck();
            }
        }
    }

    /**
     * Has no size limit; the first cacheDrawable call creates it, and getCachedDrawable returns
     * null before that.
     */
    private LinkedHashMap<Integer, Drawable> drawableCache;
    /**
     * Holds at most 10 bitmaps; see cacheBitmap.
     */
    private LinkedHashMap<String, Bitmap> bitmapCache;

    public Drawable getCachedDrawable(int resId) {
        if (drawableCache == null) return null;
        synchronized (drawableCache) {
            Drawable cachedDrawable = drawableCache.get(resId);
            return cachedDrawable != null ? cachedDrawable : null;
        }
    }

    public void cacheDrawable(int resId, Drawable drawable) {
        if (drawableCache == null) {
            drawableCache = new LinkedHashMap<>();
        }
        drawableCache.put(resId, drawable);
    }

    public Bitmap getCachedBitmap(String key) {
        if (bitmapCache == null) {
            bitmapCache = new LinkedHashMap<String, Bitmap>(10);
            return null;
        }
        synchronized (bitmapCache) {
            return bitmapCache.get(key);
        }
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        if (bitmapCache == null) {
            bitmapCache = new LinkedHashMap<String, Bitmap>(10);
            return;
        }
        synchronized (bitmapCache) {
            // At 10 entries the whole map is emptied rather than the oldest one evicted: with 10
            // cached, adding an 11th leaves just that one.
            if (bitmapCache.size() >= 10) {
                bitmapCache.clear();
            }
            bitmapCache.put(key, bitmap);
        }
    }

    /**
     * @return Engine 创建引擎必须继承 PictureSelectorEngine
     */
    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // A new engine is built on every call.
        return new com.luck.O000000o.AppPictureSelectorEngine();
    }
}
