/*
 * Supplies the aid identity. It builds a device payload from package information, fetches the aid
 * from a remote service with a local cache checked first, and returns a stored id. The payload
 * joins the brand-configured packages with this app plus the remotely configured packages. Each
 * entry is name:publicSourceDir, passed through RC.a1 and tagged with its update time, and up to
 * ten updated system packages are appended when no brand list matches. getCachedAid memoizes that
 * payload until fetchAid clears it, and getId compares it with the cached "aid" value to choose
 * between the stored id and the cached "oaid".
 */
package com.sdk.engine.aid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.engine.AIDParams;
import com.sdk.engine.api.AidApi;
import com.sdk.engine.base.BaseProvider;
import com.sdk.engine.base.EngineContext;
import com.sdk.engine.base.ProviderConfig;
import com.sdk.engine.base.RemoteConfig;
import com.sdk.engine.core.IdentityModule;
import com.sdk.engine.core.ReportTask;
import com.sdk.engine.core.TaskRunner;
import com.sdk.engine.net.ServiceException;
import com.sdk.engine.persist.LocalIdStore;
import com.sdk.engine.rc.RC;
import com.sdk.engine.state.LocalCache;
import com.sdk.engine.util.Logger;
import com.sdk.engine.util.PackageUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AidProvider extends BaseProvider implements IdentityModule.Source {
   private IdentityModule.Storage.IdStore persistence;
   private LocalIdStore defaultPersistence;
   private ParamsIdStore aidPersistence;
   private List list;
   private final String sdkKey;
   private String cachedAid;

   public AidProvider(ProviderConfig config) {
      super(config);
      String key = this.getAppKey();
      String packageName = this.getContext().getPackageName();
      // Stays "error" when the app key or package name is empty, or when RC.a3 returns an empty
      // string.
      String sdkKey = "error";
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(packageName)) {
         String encrypted = RC.a3(packageName, key);
         if (!TextUtils.isEmpty(encrypted)) {
            sdkKey = encrypted;
         }
      }

      this.sdkKey = sdkKey;
   }

   /**
    * A null result reports an empty aid with code 8, and a failed result reports an empty aid with
    * its own code. The listener must be non-null.
    */
   private static void notifyResult(AidResult result, AidListener listener) {
      String aid = "";
      int errorCode;
      if (result == null) {
         errorCode = 8;
      } else {
         if (!result.isFailed()) {
            aid = result.getAid();
         }

         errorCode = result.getCode();
      }

      listener.onResult(aid, errorCode);
   }

   /**
    * Appends in array order, skipping empty strings. A null array adds nothing.
    */
   private static void addNonEmpty(List list, JSONArray array) {
      if (array != null) {
         int len = array.length();

         for(int i = 0; i < len; ++i) {
            String value = array.optString(i);
            if (!TextUtils.isEmpty(value)) {
               list.add(value);
            }
         }

      }
   }

   private boolean isReady(Context context) {
      IdentityModule.Storage.IdStore p = this.persistence;
      return p != null && p.isAvailable(context);
   }

   private static boolean isValid(AidResult result) {
      return result != null && !result.isFailed();
   }

   @Override
   public final String getName() {
      return "aid";
   }

   /**
    * Submits one ReportTask per element. The elements must be AppRecord instances, or the loop
    * throws ClassCastException.
    */
   public static void reportPackages(List list) {
      if (list != null && !list.isEmpty()) {
         for(AppRecord info : (List<AppRecord>)list) {
            TaskRunner.submit(new ReportTask(info));
         }
      }

   }

   /**
    * Returns "" for an empty list or a null context. Otherwise it builds "name:path" entries
    * joined by commas and records each installed package's lastUpdateTime for tagging afterwards.
    */
   private String joinPackageInfos(List packages) {
      Context context = this.getContext();
      if (!packages.isEmpty() && context != null) {
         StringBuilder sb = new StringBuilder();
         PackageManager pm = context.getPackageManager();
         Map map = new HashMap();

         for(String pn : (List<String>)packages) {
            if (!TextUtils.isEmpty(pn)) {
               if (sb.length() != 0) {
                  sb.append(',');
               }

               sb.append(pn);
               sb.append(':');
               // A package with no PackageInfo still contributes "name:" with nothing after the
               // colon and gets no time entry.
               PackageInfo pi = PackageUtils.getPackageInfo(pm, pn, false);
               if (pi != null) {
                  map.put(pn, pi.lastUpdateTime);
                  ApplicationInfo ai = pi.applicationInfo;
                  if (ai != null) {
                     sb.append(ai.publicSourceDir);
                  }
               }
            }
         }

         // An empty string from RC.a1 makes the whole result "".
         String info = RC.a1(sb.toString());
         if (TextUtils.isEmpty(info)) {
            return "";
         } else {
            String[] infos = info.split(",");
            StringBuilder sbInfo = new StringBuilder();

            for(String ifo : infos) {
               if (ifo != null) {
                  // An entry whose text before the first ':' is a recorded package name gets '|'
                  // plus that package's update time in hex. For example, a time of 255 appends
                  // "|ff". Entries with an unknown name are kept untagged.
                  String[] nis = ifo.split(":");
                  if (nis.length > 0) {
                     if (sbInfo.length() != 0) {
                        sbInfo.append(',');
                     }

                     Long time = (Long)map.get(nis[0]);
                     sbInfo.append(ifo);
                     if (time != null) {
                        sbInfo.append('|');
                        sbInfo.append(Long.toHexString(time));
                     }
                  }
               }
            }

            return sbInfo.toString();
         }
      } else {
         return "";
      }
   }

   private JSONArray buildPackageArray() {
      List packageInfoList = PackageUtils.getInstalledPackages(this.getContext());
      JSONArray array = new JSONArray();
      int count = 0;

      // updated system packages only, at most 10
      for(PackageInfo p2 : (List<PackageInfo>)packageInfoList) {
         boolean isSystem = true;
         // Bit 1 of the flags is ApplicationInfo.FLAG_SYSTEM.
         if ((p2.applicationInfo.flags & 1) == 0) {
            isSystem = false;
         }

         if (isSystem && p2.lastUpdateTime != p2.firstInstallTime) {
            array.put(p2.packageName);
            String packageName = p2.packageName;
            Long lastUpdate = p2.lastUpdateTime;
            Long firstInstall = p2.firstInstallTime;
            // count is checked only after an add, so exactly ten packages are taken when more than
            // ten qualify.
            if (++count == 10) {
               break;
            }
         }
      }

      return array;
   }

   private synchronized void clearCachedAid() {
      this.cachedAid = null;
   }

   /**
    * Clears the memoized payload so the next getCachedAid rebuilds it. An unexpired, valid cache
    * entry answers at once, without any network call.
    */
   public final void fetchAid(AidListener listener) {
      this.clearCachedAid();
      AidResult result;
      // When the cache is unexpired but its entry is null or failed, that entry is only a starting
      // value and the network is tried.
      if (!LocalCache.isExpired()) {
         result = LocalCache.loadCached();
         if (isValid(result)) {
            Logger.debug("AIDM", "get UUID success");
            notifyResult(result, listener);
            return;
         }
      } else {
         result = null;
      }

      // up to two attempts; only the last failure sets the error result
      int attempt = 1;
      while (attempt <= 2) {
         try {
            result = AidApi.fetch(this);
         } catch (ServiceException e) {
            // Failures on the first attempt leave result untouched. For example, a timeout on both
            // attempts yields code 6, and a non-positive service code yields null, which
            // notifyResult reports as 8.
            if (attempt == 2) {
               Throwable cause = e.getCause();
               int errorCode;
               if (cause instanceof SocketTimeoutException) {
                  errorCode = 6;
                  result = AidResult.fromCode(errorCode);
               } else if (cause instanceof JSONException) {
                  errorCode = 5;
                  result = AidResult.fromCode(errorCode);
               } else if (cause instanceof IOException) {
                  errorCode = 9;
                  result = AidResult.fromCode(errorCode);
               } else {
                  errorCode = e.getCode();
                  if (errorCode <= 0) {
                     result = null;
                  } else {
                     result = AidResult.fromCode(errorCode);
                  }
               }
            }

            if (++attempt <= 2) {
               Integer.valueOf(attempt - 1);
            }
            continue;
         }
         // A fetch that does not throw leaves the loop at once, even when its result is failed.
         break;
      }

      // Only a valid result is cached. Each non-empty id is put under its key, and then both are
      // saved together.
      if (isValid(result)) {
         if (result != null) {
            if (!TextUtils.isEmpty(result.getUuid())) {
               LocalCache.put("at_uuid", result.getUuid());
            }

            if (!TextUtils.isEmpty(result.getTempUuid())) {
               LocalCache.put("temp_at_uuid", result.getTempUuid());
            }
         }

         LocalCache.save();
      }

      notifyResult(result, listener);
   }

   /**
    * RiskQueryCallback sets this with the collected package list, and it is stored as given.
    */
   public final void setList(List list) {
      this.list = list;
   }

   /**
    * Result is brandPart + "+" + pkgPart. The "+" and the system-package part are appended only
    * when the brand part is empty and the system part is not. For example, brand "", pkg P and
    * system S give "+P+S".
    */
   @Override
   public final String getPayload() {
      StringBuilder sb = new StringBuilder();
      String brandFilter = this.getBrandPackages();
      String pkgFilter = this.getPkgPackages();
      sb.append(brandFilter);
      sb.append("+");
      sb.append(pkgFilter);
      if (TextUtils.isEmpty(brandFilter)) {
         JSONArray array = this.buildPackageArray();
         List packages = new ArrayList();
         addNonEmpty(packages, array);
         String info = this.joinPackageInfos(packages);
         if (!TextUtils.isEmpty(info)) {
            sb.append("+");
            sb.append(info);
         }
      }

      return sb.toString();
   }

   /**
    * Looks up the "sdk.intent.brand" JSON object, and the first key naming Build.BRAND supplies
    * the package array. No brand, no object or no match leaves the array null, so the result is
    * "".
    */
   public final String getBrandPackages() {
      RemoteConfig.Values config = this.getConfig();
      String brand = Build.BRAND;
      JSONArray array = null;
      if (!TextUtils.isEmpty(brand)) {
         Object value = config.get("sdk.intent.brand");
         if (value instanceof JSONObject) {
            // Only the brand is upper-cased, so keys must be upper case to match. For example,
            // brand "xy" matches key "XY|ZZ" but not key "xy".
            String upperCase = brand.toUpperCase(Locale.getDefault());
            JSONObject object = (JSONObject)value;
            Iterator<String> keys = object.keys();

            search:
            while (keys.hasNext()) {
               String brandKey = keys.next();
               if (brandKey != null) {
                  // a key may list several brands separated by '|'
                  String[] brands = brandKey.split("\\|");
                  for (String b : brands) {
                     if (upperCase.equals(b)) {
                        array = object.optJSONArray(brandKey);
                        break search;
                     }
                  }
               }
            }
         }
      }

      List packages = new ArrayList();
      addNonEmpty(packages, array);
      return this.joinPackageInfos(packages);
   }

   /**
    * This app's own package always comes first, followed by the non-empty names from the
    * "sdk.intent.pkgs" array. A config value that is not a JSONArray is ignored.
    */
   public final String getPkgPackages() {
      Context context = this.getContext();
      if (context == null) {
         return "";
      } else {
         List packages = new ArrayList();
         packages.add(context.getPackageName());
         RemoteConfig.Values config = this.getConfig();
         Object pkgs = config.get("sdk.intent.pkgs");
         JSONArray array = null;
         if (pkgs instanceof JSONArray) {
            array = (JSONArray)pkgs;
         }

         addNonEmpty(packages, array);
         return this.joinPackageInfos(packages);
      }
   }

   public final List getList() {
      return this.list;
   }

   /**
    * Keeps the current store while it reports available. Otherwise it creates a LocalIdStore once,
    * and if that is also unavailable it creates a ParamsIdStore once from AidManager's params.
    * Those params are null until init has run.
    */
   public final synchronized IdentityModule.Storage.IdStore getPersistence() {
      EngineContext context = this.getContext();
      if (this.isReady(context)) {
         return this.persistence;
      } else {
         if (this.defaultPersistence == null) {
            this.persistence = this.defaultPersistence = new LocalIdStore();
         }

         if (!this.isReady(context) && this.aidPersistence == null) {
            AIDParams params = AidManager.getInstance().getParams();
            this.persistence = this.aidPersistence = new ParamsIdStore(params);
         }

         return this.persistence;
      }
   }

   /**
    * The payload is rebuilt whenever the memo is empty, so an empty payload is recomputed on every
    * call.
    */
   public final synchronized String getCachedAid() {
      if (TextUtils.isEmpty(this.cachedAid)) {
         this.cachedAid = this.getPayload();
      }

      return this.cachedAid;
   }

   /**
    * If the cached "aid" value differs from the payload, this returns the store's id, which may be
    * null. When the two match and the store id is empty, it falls back to the cached "oaid" value.
    */
   public final String getId() {
      EngineContext context = this.getContext();
      String sdkId = null;
      if (context != null) {
         sdkId = this.getPersistence().getId(context);
      }

      String cachedAid = this.getCachedAid();
      String property = LocalCache.get("aid");
      if (!property.equals(cachedAid)) {
         return sdkId;
      } else {
         if (TextUtils.isEmpty(sdkId)) {
            sdkId = LocalCache.get("oaid");
         }

         return sdkId;
      }
   }

   public final String getSdkKey() {
      return this.sdkKey;
   }
}
