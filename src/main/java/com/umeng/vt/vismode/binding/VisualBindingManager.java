/*
 * Process-wide singleton that binds per-activity event config to the activity on screen. The
 * constructor queues a config fetch on a one-thread executor and passes the instance to
 * ConfigTools.download. getInstance with a context registers lifecycle callbacks, and each resume
 * goes through bindActivity, loadBindings and buildBindings into viewBinder. a() posts message h
 * to a main-looper handler so that a page loaded before the config existed is bound again. Each
 * pause unbinds the page and clears the handler and the current activity.
 */
package com.umeng.vt.vismode.binding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.umeng.commonsdk.debug.UMRTLog;
import com.umeng.vt.constants.AppMetaConstants;
import com.umeng.vt.facade.EventFacade;
import com.umeng.vt.utils.LogUtil;
import com.umeng.vt.vismode.binding.a_2;
import com.umeng.vt.vismode.config.ConfigTools;
import com.umeng.vt.vismode.event.b;
import com.umeng.vt.vismode.event.c;
import com.umeng.vt.vismode.event.d;
import com.umeng.vt.vismode.event.f;
import com.umeng.vt.vismode.exposure.ExposureEventEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisualBindingManager implements a_2 {

    /**
     * Message code 256, posted by a() and the only code the handler acts on.
     */
    private static final int h = 256;

    /**
     * Created on a resume when absent and cleared on every pause; while it is null, a() posts
     * nothing.
     */
    private Handler handler = null;

    private static final VisualBindingManager instance = new VisualBindingManager();

    private c eventFactory;

    private b eventConfig = new b();

    private d viewBinder = new d();

    /**
     * Target activity name and raw JSON of each binding found by the latest loadBindings call; the
     * handler treats an empty list as "nothing bound yet".
     */
    private List<Pair<String, JSONObject>> pendingBindings = new ArrayList<Pair<String, JSONObject>>();

    /**
     * 执行配置下载等后台任务的单线程池
     */
    private ExecutorService executor;

    /**
     * 私有构造器
     */
    private VisualBindingManager() {
        // One worker thread with at most 10 waiting tasks; when the queue is full, the oldest
        // waiting task is dropped for the new one, so queuing from the main thread does not block.
        executor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(10),
                new com.umeng.vt.vismode.config.d("bindService"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // 创建实例的时候，读取参数并下载配置
        if (executor != null && !executor.isShutdown()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // getInstance(null) on the worker waits for class initialization to finish, so
                    // it gets the completed instance, and null skips init.
                    try {
                        // 获取应用参数
                        ConfigTools.getInstance().getAppParam();
                        // 直接下载配置信息
                        ConfigTools.getInstance().download(getInstance(null));
                    } catch (Exception e) {
                        EventFacade.monitor(null, null, null, "EXCEPTION_GET_APP_PARAM_AND_DOWNLOAD", e);
                    }
                }
            });
        }
    }

    @Override
    public void a() {
        UMRTLog.i("MobclickRT", "--->>> 下载配置完成，通知加载配置。");
        // Whatever thread calls this, handleMessage runs on the main looper, so binding stays on
        // the main thread.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = h;
            handler.sendMessage(message);
        }
    }

    /**
     * Each non-null context runs init again, which registers another callback object and replaces
     * eventFactory.
     */
    public static VisualBindingManager getInstance(Context context) {
        if (context != null) {
            instance.init(context);
        }
        return instance;
    }

    private void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new ActivityCallbacks());

        String packageName = context.getPackageName();
        com.umeng.vt.vismode.ids.c.b config = new com.umeng.vt.vismode.ids.c.b(packageName, context);
        this.eventFactory = new c(context, config);
    }

    public void loadBindings(Activity activity) {
        String activityName = activity.getClass().getCanonicalName();
        // getCanonicalName is null for anonymous and local classes, and isEmpty treats null as
        // empty, so such activities are skipped.
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        // Cleared before reading, so the previous activity's bindings are not carried over.
        pendingBindings.clear();
        JSONObject activityEvents = ConfigTools.getInstance().getConfig(activityName);
        if (activityEvents != null) {
            if (activityEvents.opt("event_bindings") != null) {
                // A value that is not an array throws ClassCastException here; when called from
                // bindActivity, that exception is caught and reported.
                JSONArray eventBindings = (JSONArray) activityEvents.opt("event_bindings");
                if (eventBindings != null) {
                    for (int i = 0; i < eventBindings.length(); i++) {
                        JSONObject eventJson = eventBindings.optJSONObject(i);
                        if (eventJson != null && !TextUtils.isEmpty(eventJson.optString("target_activity"))) {
                            String targetActivity = eventJson.optString("target_activity");
                            pendingBindings.add(new Pair<String, JSONObject>(targetActivity, eventJson));
                        }
                    }
                } else {
                    LogUtil.i("Binding", "binding json array is null");
                }
            } else {
                LogUtil.i("Binding", "binding json object is null");
            }
        } else {
            LogUtil.i("Binding", "binding json is null");
        }
        // buildBindings does not change pendingBindings, so only one of these two size checks can
        // pass.
        if (pendingBindings.size() > 0) {
            buildBindings();
        }
        if (pendingBindings.size() == 0) {
            if (viewBinder.a(activityName)) {
                viewBinder.a();
            }
        }
    }

    private void buildBindings() {
        // The first pass converts each entry through eventFactory and keeps non-null results. An
        // exception skips only that entry, and if init never ran, the null eventFactory makes
        // every entry fail this way.
        List<Pair<String, f>> hanOnlyPendingBindings = new ArrayList<Pair<String, f>>();

        int size = pendingBindings.size();
        for (int i = 0; i < size; i++) {
            Pair<String, JSONObject> nextChangedConfig = pendingBindings.get(i);
            f changedConfig = null;
            try {
                changedConfig = eventFactory.a(
                        nextChangedConfig.second, eventConfig);
                if (changedConfig != null) {
                    hanOnlyPendingBindings.add(new Pair<String, f>(nextChangedConfig.first,
                            changedConfig));
                }
            } catch (Exception e) {
                //ignore.
            }
        }

        // The second pass groups results by target while keeping config order; e.g. targets A, B,
        // A give {A: [first, third], B: [second]}, and an empty map is not passed on.
        Map<String, List<f>> activityToBindings = new HashMap<String, List<f>>();
        int pendingBindingsSize = hanOnlyPendingBindings.size();
        for (int i = 0; i < pendingBindingsSize; i++) {
            Pair<String, f> mapBinding = hanOnlyPendingBindings.get(i);
            List<f> aEventBindings;
            if (activityToBindings.containsKey(mapBinding.first)) {
                aEventBindings = activityToBindings.get(mapBinding.first);
            } else {
                aEventBindings = new ArrayList<f>();
                activityToBindings.put(mapBinding.first, aEventBindings);
            }
            aEventBindings.add(mapBinding.second);
        }
        if (activityToBindings.size() > 0) {
            viewBinder.a(activityToBindings);
        }
    }

    /**
     * 绑定当前的Activity
     */
    private void bindActivity(final Activity activity) {
        try {
            String className = activity.getClass().getCanonicalName();
            if(className.contains("Weex") || className.contains("WebView")) {
                return;
            }
            if (AppMetaConstants.isClick == 1 || AppMetaConstants.isExposure == 1) {
                loadBindings(activity);
                viewBinder.a(activity);
            }
        } catch (Exception e) {
            // Exceptions from loading or binding are reported with the class name instead of
            // reaching the lifecycle callback.
            EventFacade.monitor(null, null, activity.getClass().getName(), "EXCEPTION_BINDING_VIEW", e);
        }
    }

    /**
     * Activity生命周期回调，在callback里实现绑定逻辑
     */
    private class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Activity resumed and not yet paused; the handler reads it to know which page to bind
         * later.
         */
        Activity currentActivity;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityResumed(Activity activity) {
            // 启动时，设置handler监听
            currentActivity = activity;
            // Since every pause clears the shared handler, each resume after a pause builds a new
            // one.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == h) {
                            // Rebinds only while the page is still resumed and the last load found
                            // no bindings; a message that arrives after a pause finds
                            // currentActivity null and does nothing.
                            if (currentActivity != null && pendingBindings.size() == 0) {
                                // 配置下载完成后补充绑定当前页面
                                UMRTLog.i("MobclickRT", "--->>>首次启动，补位读取事件配置。");
                                bindActivity(currentActivity);
                            }
                        }
                    }
                };
            }
            // Binds at once with the config already present; the handler covers config that
            // arrives later.
            bindActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // 切换Activity时先移除绑定，之后在resume中重新绑定
            try{
                // 先清理目标页的
                viewBinder.b(activity);
                // Unbinding finishes on the main thread before the page-disappear work is queued,
                // so that work always follows it.
                if (!executor.isShutdown()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ExposureEventEngine.getInstance().onPageDisAppear();
                        }
                    });
                }
            } catch (Exception e) {
                EventFacade.monitor(null, null, activity.getClass().getName(), "EXCEPTION_REMOVE_BINDING", e);
            }
            // 切换时移除Handler
            if (handler != null) {
                // Clearing the handler here still runs when the unbinding above has failed.
                handler = null;
            }
            // 切换时，清空，不做其他缓存
            if (currentActivity != null) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
