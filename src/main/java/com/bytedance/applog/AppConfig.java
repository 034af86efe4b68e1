/*
 * Holds the settings for an event-logging client in one mutable object whose app key is fixed at
 * construction. Callers either assign the public fields directly or use the setters, most of which
 * return this so calls can be chained. A few setters return void and so end a chain. Getters
 * return the stored values as they are, except getDbName, which builds a name from the app key
 * when none was set. The profile in config comes from ConfigSnapshot.forId, and changing the local
 * log flag passes this object to ConfigNotifier.
 */
package com.bytedance.applog;

import android.accounts.Account;
import android.text.TextUtils;

import com.bytedance.Encryption.Encryptor;
import com.bytedance.applog.Events.EventData;
import com.bytedance.applog.store.kv.KVStoreConfig;
import com.bytedance.bdtracker.CommonUtils;
import com.bytedance.bdtracker.ConfigNotifier;
import com.bytedance.bdtracker.EncryptorWrapper;
import com.bytedance.bdtracker.EventStore;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

@SuppressWarnings({"unused", "WeakerAccess", "UnusedReturnValue"})
public class AppConfig {
    // Final and set only in the constructor; getDbName also builds the default database name from
    // it.
    public final String appKey;
    // Unlike appKey, the secret can be reassigned after construction.
    public String appSecret;

    public String appVersion;
    public String versionName;
    //展示名称
    public String displayName;

    //渠道名
    public String channel;
    //是否打印日志
    public boolean enableDebug;
    //日志回调
    public TextCallback textCallback;
    // Starts at 0 and changes only through setPriority or direct assignment.
    public int priority = 0;
    // Stored as EncryptorWrapper but handed out by getStore as the Encryptor type it is assignable
    // to.
    public EncryptorWrapper store;
    public List<String> tags;
    //账号信息
    public Account account;
    //是否启用网络判断
    public boolean enableNetwork;
    public boolean enableBatch;
    // Collection starts enabled; setEnableCollect and isEnableCollect write and read this flag.
    public boolean enableCollect = true;

    public ErrorLogger errorLogger;

    // Stays null until setConfigProfile or a direct assignment fills it.
    public ConfigSnapshot config;

    //版本号
    public String sdkVersion;

    // enableDebugSend, enableLaunchLog and enableAutoTrack start true, while boolean fields with
    // no initializer, such as enableBatch or enableDebug, start false.
    public boolean enableDebugSend = true;

    // Keeps Java's default of 0 unless assigned, as do retryCount and batchSize.
    public int connectTimeout;

    public boolean enableSecureStorage = false;

    public boolean enableLaunchLog = true;

    public boolean enableAutoTrack = true;

    public EventData eventData;

    public String appToken;

    public String serverUrl;

    public int retryCount;

    public String userAgent;

    public Map<String, Object> customParams;

    public int batchSize;

    public boolean enableTimestamp = true;

    public boolean enableSession = true;

    public boolean enableAnonymous = true;

    public boolean enableLog;

    public boolean enableCrashReport = false;

    public boolean enableBackground = false;

    public boolean enableCollectIp = false;

    public boolean enableClipboard = false;

    public boolean enableLocation = false;

    // Null until a filter is assigned, so readers of getArrayFilter must allow for null.
    public ArrayFilter arrayFilter = null;

    // A predicate with a single method over a String array, so it can be supplied as a lambda.
    public static interface ArrayFilter {
        boolean accept(String[] tags);
    }

    public boolean enableAutoCollect = true;

    @Deprecated
    public String legacyServerUrl = null;

    @Deprecated
    public String legacyTag = null;

    public boolean enableImei;

    // Defaults set in this block: lifecycle, safe mode, multi-process, bridge, wifi and network
    // check start on, and the other flags here start off.
    public boolean enableLifecycle = true;
    public boolean enableSplash = false;
    public boolean enableCrashLog = false;
    public boolean enableSafeMode = true;
    public boolean enableMultiProcess = true;
    public boolean enableBridge = true;
    public boolean enableBluetooth = false;
    public boolean enableVerbose = false;
    public boolean enableLocalLog = false;
    public boolean enableHeatMap = false;
    public boolean enableRepeatCheck = false;
    public boolean enableWifi = true;
    // Retry and timeout defaults are maxRetry 6, readTimeout 2000 and retryDelay 0; this class
    // applies no unit or range check to them.
    public int maxRetry = 6;
    public boolean enableNetworkCheck = true;
    public boolean enableSsl = false;
    public int readTimeout = 2000;
    public int retryDelay = 0;
    // Both header sources start null; extraHeaders is a fixed map, while dynamicHeaders is a
    // callback typed to produce a header map.
    public Map<String, String> extraHeaders = null;
    public DynamicValueCallback<Map<String, String>> dynamicHeaders = null;
    // All four flags here start true and are read through their is-getters.
    public boolean enableBackgroundSend = true;
    public boolean enablePush = true;
    public boolean enableSaveAdid = true;
    public boolean enableAdTracking = true;




    // The field is final, so the set instance never changes, but getEventWhitelist returns this
    // same set, so callers add or remove entries in place; capacity 4 only sizes the initial
    // table.
    public final Set<String> eventWhitelist = new HashSet<>(4);

    // Starts as the shared KVStoreConfig.DEFAULT_CONFIG instance rather than null.
    public KVStoreConfig kvStoreConfig = KVStoreConfig.DEFAULT_CONFIG;

    public String appLanguage;

    //数据库名
    public String dbName;
    //是否加密
    public boolean enableEncrypt;
    // Null until a non-empty key is passed to setSessionKey or assigned directly.
    public String sessionKey;
    public ValueProvider valueProvider;
    public SSLSocketFactory sslFactory;
    public String regionHost;

    // Only appKey and appSecret are set here; every other field keeps its declared default, for
    // example enableCollect true and maxRetry 6.
    public AppConfig(final String appKey, final String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public ErrorLogger getErrorLogger() {
        return errorLogger;
    }


    // Setters of this shape return this so calls chain, e.g. new AppConfig(key,
    // secret).setPriority(1).setEnableCollect(false).
    public AppConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AppConfig setErrorLogger(ErrorLogger errorLogger) {
        this.errorLogger = errorLogger;
        return this;
    }

    // Null or empty input is ignored and the earlier key kept: setSessionKey("") after
    // setSessionKey("a") leaves "a". Direct assignment to the field skips this check.
    public AppConfig setSessionKey(String sessionKey) {
        if (!TextUtils.isEmpty(sessionKey))
            this.sessionKey = sessionKey;
        return this;
    }

    public AppConfig setEnableCollect(boolean enableCollect) {
        this.enableCollect = enableCollect;
        return this;
    }

    // Replaces config with whatever ConfigSnapshot.forId builds for configId, dropping any earlier
    // snapshot.
    public AppConfig setConfigProfile(int configId) {
        this.config = ConfigSnapshot.forId(configId);
        return this;
    }

    /**
     * 开启数据加密
     *
     * @param enableEncrypt true 加密
     */
    public AppConfig setEnableEncrypt(boolean enableEncrypt) {
        this.enableEncrypt = enableEncrypt;
        return this;
    }

    public boolean isEnableCollect() {
        return enableCollect;
    }

    // Returns void, unlike the chaining setters, so it cannot sit in the middle of a chain;
    // setEnableSecureStorage and setEnableLocalLog behave the same way.
    public void setEnableLaunchLog(boolean enableLaunchLog) {
        this.enableLaunchLog = enableLaunchLog;
    }

    public boolean isEnableLog() {
        return enableLog;
    }


    public String getUserAgent() {
        return userAgent;
    }

    public void setEnableSecureStorage(boolean enableSecureStorage) {
        this.enableSecureStorage = enableSecureStorage;
    }

    public AppConfig setEnableAnonymous(boolean enableAnonymous) {
        this.enableAnonymous = enableAnonymous;
        return this;
    }

    public Map<String, Object> getCustomParams() {
        return customParams;
    }

    public void setEnableLocalLog(boolean enable) {
        // Every call, even one with an unchanged value, passes this config to ConfigNotifier.
        ConfigNotifier.onConfigChanged(this);
        this.enableLocalLog = enable;
    }

    public boolean isEnableEncrypt() {
        return enableEncrypt;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public TextCallback getTextCallback() {
        return textCallback;
    }

    public int getPriority() {
        return priority;
    }

    public ConfigSnapshot getConfig() {
        return config;
    }

    // Returns the EncryptorWrapper field widened to Encryptor, so callers see only the Encryptor
    // API.
    public Encryptor getStore() {
        return store;
    }

    public Account getAccount() {
        return account;
    }

    public boolean isEnableBatch() {
        return enableBatch;
    }

    public boolean isEnableAccount() {
        return enableAccount;
    }

    public String getAppId() {
        return appId;
    }

    // enableAccount, appId and deviceId are declared after their getters, which Java allows; they
    // stay false or null until assigned.
    public boolean enableAccount;

    public String appId;

    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public EventData getEventData() {
        return eventData;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppToken() {
        return appToken;
    }

    @Deprecated
    public String getLegacyTag() {
        return legacyTag;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public boolean isEnableImei() {
        return enableImei;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public boolean isEnableDebugSend() {
        return enableDebugSend;
    }

    public boolean isEnableSecureStorage() {
        return enableSecureStorage;
    }

    public boolean isEnableTimestamp() {
        return enableTimestamp;
    }

    public boolean isEnableLaunchLog() {
        return enableLaunchLog;
    }

    public boolean isEnableAutoTrack() {
        return enableAutoTrack;
    }

    public String getDbName() {
        // TextUtils.isEmpty treats both null and "" as empty, so either value leads to the built
        // name.
        if (TextUtils.isEmpty(dbName)) {
            // Builds the default from CommonUtils.toKey(appKey) plus a fixed suffix; any non-empty
            // dbName is returned unchanged instead.
            return CommonUtils.toKey((Object) appKey) + "@bd_tea_agent.db";
        }
        return dbName;
    }

    public EventStore getEventStore() {
        return null;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public ValueProvider getValueProvider() {
        return valueProvider;
    }

    public boolean isEnableSession() {
        return enableSession;
    }

    public boolean isEnableCrashReport() {
        return enableCrashReport;
    }

    public boolean isEnableCollectIp() {
        return enableCollectIp;
    }

    public boolean isEnableBackground() {
        return enableBackground;
    }

    public boolean isEnableLocation() {
        return enableLocation;
    }

    public boolean isEnableAnonymous() {
        return enableAnonymous;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getRegionHost() {
        return regionHost;
    }

    public boolean isEnableNetwork() {
        return enableNetwork;
    }

    public boolean isEnableLifecycle() {
        return enableLifecycle;
    }

    public ArrayFilter getArrayFilter() {
        return arrayFilter;
    }

    public boolean isEnableCrashLog() {
        return enableCrashLog;
    }

    public boolean isEnableSplash() {
        return enableSplash;
    }

    @Deprecated
    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public boolean isEnableRepeatCheck() {
        return enableRepeatCheck;
    }

    public boolean isEnableMultiProcess() {
        return enableMultiProcess;
    }

    public boolean isEnableSafeMode() {
        return enableSafeMode;
    }

    public boolean isEnableBridge() {
        return enableBridge;
    }

    public boolean isEnableHeatMap() {
        return enableHeatMap;
    }

    public boolean isEnableLocalLog() {
        return enableLocalLog;
    }

    public boolean isEnableBluetooth() {
        return enableBluetooth;
    }

    public boolean isEnableWifi() {
        return enableWifi;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public boolean isEnableNetworkCheck() {
        return enableNetworkCheck;
    }

    public boolean isEnableSsl() {
        return enableSsl;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isEnableBackgroundSend() {
        return enableBackgroundSend;
    }

    public DynamicValueCallback<Map<String, String>> getDynamicHeaders() {
        return dynamicHeaders;
    }

    public boolean isEnablePush() {
        return enablePush;
    }

    public boolean isEnableSaveAdid() {
        return enableSaveAdid;
    }

    public boolean isEnableAdTracking() {
        return enableAdTracking;
    }

    public Set<String> getEventWhitelist() {
        return eventWhitelist;
    }

    // sslFactory stays null unless assigned; no default socket factory is created here.
    public SSLSocketFactory getSslSocketFactory() {
        return sslFactory;
    }

    public KVStoreConfig getKvStoreConfig() {
        return kvStoreConfig;
    }

    public boolean isEnableClipboard() {
        return enableClipboard;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    @Deprecated
    public String getLegacyServerUrl() {
        return legacyServerUrl;
    }
}
