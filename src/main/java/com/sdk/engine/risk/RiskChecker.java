/*
 * Validates risk request parameters, obtains an aid through AidManager, and queries the risk
 * service, turning each failure into a RiskResult code. compare takes the params and the callback
 * as its two Object arguments. It reports 100, 101, 103 or 104 through the callback for null
 * params, an empty ip, scene -1 or an empty account, and otherwise returns AidManager.requestAid's
 * result with mode 3.
 */
package com.sdk.engine.risk;

import android.text.TextUtils;

import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.aid.AidManager;
import com.sdk.engine.net.ServiceException;
import com.sdk.engine.state.EngineState;
import com.sdk.engine.util.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public final class RiskChecker implements Comparator {
   /**
    * Does nothing for a null callback.
    */
   static void notifyError(RiskCallBack callback, int errorCode) {
      if (callback != null) {
         callback.onFinish(RiskResult.fromCode(errorCode));
         Integer.valueOf(errorCode);
      }

   }

   /**
    * Never returns null. Timeouts map to 116, JSON errors to 115 and other IO errors to 118,
    * positive service codes pass through, and any other failure, including a null response,
    * becomes 130.
    */
   static RiskResult requestRiskInfo(RiskRequestParams params, String aid, List packageList) {
      if (packageList != null) {
         Integer.valueOf(packageList.size());
      }

      int errorCode = 0;
      RiskResult result = null;

      try {
         result = RiskService.query(EngineState.getAidProvider(), params, packageList, aid);
      } catch (ServiceException e) {
         Logger.error("RCTL", "getRiskInfo error %s", e.getMessage());
         Throwable cause = e.getCause();
         if (cause instanceof SocketTimeoutException) {
            errorCode = 116;
            result = RiskResult.fromCode(errorCode);
         } else if (cause instanceof JSONException) {
            errorCode = 115;
            result = RiskResult.fromCode(errorCode);
         } else if (cause instanceof IOException) {
            errorCode = 118;
            result = RiskResult.fromCode(errorCode);
         } else {
            errorCode = e.getCode();
            if (errorCode <= 0) {
               errorCode = 130;
               result = RiskResult.fromCode(errorCode);
            } else {
               result = RiskResult.fromCode(errorCode);
            }
         }
      }

      if (result == null) {
         result = RiskResult.fromCode(130);
      }

      return result;
   }

   @Override
   public final int compare(Object first, Object second) {
      RiskRequestParams params = (RiskRequestParams)first;
      RiskCallBack callback = (RiskCallBack)second;
      int errorCode = 0;
      if (params == null) {
         errorCode = 100;
      } else if (TextUtils.isEmpty(params.getIp())) {
         errorCode = 101;
      } else if (params.getScene() == -1) {
         errorCode = 103;
      } else {
         if (TextUtils.isEmpty(params.getUserAccount())) {
            errorCode = 104;
         } else {
            return AidManager.getInstance().requestAid(new RiskQueryCallback(this, callback, params), 3);
         }

      }

      notifyError(callback, errorCode);
      // A validation failure returns 0 after the callback has already received the error result.
      return 0;
   }
}
