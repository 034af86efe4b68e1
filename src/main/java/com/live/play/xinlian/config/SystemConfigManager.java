/*
 * Keeps the system configuration in static state and notifies ConfigChangeListeners when the mode
 * changes or when a new config differs in its redpack, greet or update-sex switches. getConfig
 * first takes a bean from CheckUtil, then the JSON cached by AnalyticsTracker. Failing both, it
 * starts a fetch through ConfigResultHandler and returns an empty default SystemConfig in the
 * meantime. fetchState is 0 when idle or after a failure, 1 while a fetch is pending and 2 after
 * success; only state 1 stops a second request.
 */
package com.live.play.xinlian.config;

import android.text.TextUtils;

import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.bean.SystemConfig;
import com.live.play.xinlian.config.handler.ConfigResultHandler;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.picker.AnalyticsTracker;
import com.live.play.xinlian.utils.CheckUtil;
import com.live.play.xinlian.utils.GsonTools;

import java.util.ArrayList;
import java.util.List;

public class SystemConfigManager
{
    private static SystemConfig config;

    private static final List<ConfigChangeListener> listeners = new ArrayList<>();
    static int fetchState = 0;
    /**
     * A single empty SystemConfig that every caller gets while no config is available.
     */
    static SystemConfig defaultConfig = new SystemConfig();


    private static int currentMode;

    /**
     * Listeners are notified before currentMode changes, so a listener calling isActiveMode inside
     * onConfigChanged still sees the old mode.
     */
    public static void setMode(int mode)
    {
        if (mode != currentMode)
        {
            for (ConfigChangeListener listener : listeners)
            {
                if (listener != null)
                {
                    listener.onConfigChanged();
                }
            }
        }
        currentMode = mode;
    }

    /**
     * The first config, stored while config is null, notifies no one; later ones notify only when
     * one of the three switches differs. Once a config is set, conf must be non-null, since its
     * getters are called. The JSON cached here is what getConfig reads back.
     */
    public static void updateConfig(SystemConfig conf)
    {

        if (config != null){
            if (
                    config.getRedpackSwitch() !=conf.getRedpackSwitch() ||
                    config.getGreetSwitch() !=conf.getGreetSwitch() ||
                    config.getUpdateSexSwitch() !=conf.getUpdateSexSwitch()
            ){
                for (ConfigChangeListener listener : listeners)
                {
                    if (listener != null)
                    {
                        listener.onConfigChanged();
                    }
                }
            }
        }

        config = conf;
        ErliaoApplication.getInstance().setSystemConfig(config);
        AnalyticsTracker.setSystemConfig(GsonTools.toJson(conf));
    }

    /**
     * A CheckUtil bean is returned without being stored in config, so isAudit and the other switch
     * getters can still see null. The JSON path calls updateConfig and reparses the cached JSON on
     * every call.
     */
    public static SystemConfig getConfig()
    {
        if (CheckUtil.INSTANCE.getSysTemConfigBean() != null)
        {
            return CheckUtil.INSTANCE.getSysTemConfigBean();
        }
        if (!TextUtils.isEmpty(AnalyticsTracker.getSystemConfig()))
        {
            SystemConfig conf = GsonTools.fromJson(AnalyticsTracker.getSystemConfig(), SystemConfig.class);
            updateConfig(conf);
            return conf;
        }
        if (fetchState == 1)
        {
            return defaultConfig;
        }
        fetchState = 1;
        ConfigResultHandler.INSTANCE.requestConfig(new CommonCallDataBack()
        {
            @Override
            public void onSuccess(Object data)
            {
                // Only the state changes here. Because getConfig checks only for state 1, a later
                // call that finds no cached config starts another fetch.
                fetchState = 2;
            }

            @Override
            public void onFail(Object msg)
            {
                // Returning to 0 lets the next getConfig call retry.
                fetchState = 0;
            }
        });
        return defaultConfig;
    }

    /**
     * This and the following switch getters read only the config stored by updateConfig and fall
     * back to false or 0 when none is stored; they never call getConfig.
     */
    public static boolean isAudit()
    {

        if (config == null)
        {
            return false;
        } else
        {
            return config.isAudit();
        }
    }

    public static int getFriendApplySwitch()
    {
        if (config == null)
        {
            return 0;
        } else
        {
            return config.getFriendApplySwitch();
        }
    }

    public static boolean isVoiceChatSwitch()
    {
        if (config == null)
        {
            return false;
        } else
        {
            // The switch is an int, and only the value 1 counts as on.
            return config.isVoiceChatSwitch() == 1;
        }
    }

    public static boolean isActiveMode()
    {
        return currentMode == 1;
    }


    public interface ConfigChangeListener
    {
        void onConfigChanged();
    }

    /**
     * getSensitiveThesaurus must be non-null. split drops trailing empty entries, so "a,,b," gives
     * ["a", "", "b"].
     */
    public static String []getSensitiveWords(){
        SystemConfig conf = getConfig();
        String s = conf.getSensitiveThesaurus();
        return  s.split(",");
    }
}
