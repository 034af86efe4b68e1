/*
 * Receives the aid for a risk query and then runs the query. An empty aid forwards the aid error
 * code to the caller. Otherwise the installed packages are collected, stored on the provider and
 * filtered by the risk config, and the query is refused with 113 when RiskUtils.isBlocked is true.
 */
package com.sdk.engine.risk;

import android.text.TextUtils;

import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.aid.AidListener;
import com.sdk.engine.state.EngineState;
import com.sdk.engine.state.PackageCollector;

import java.util.List;

final class RiskQueryCallback implements AidListener {
   final RiskCallBack callback;
   final RiskChecker checker;
   final RiskRequestParams params;

   RiskQueryCallback(RiskChecker checker, RiskCallBack callback, RiskRequestParams params) {
      this.checker = checker;
      this.callback = callback;
      this.params = params;
   }

   @Override
   public final void onResult(String aid, int errorCode) {
      if (TextUtils.isEmpty(aid)) {
         RiskChecker.notifyError(this.callback, errorCode);
      } else {
         List packageList = PackageCollector.collect(EngineState.getAidProvider().getContext());
         EngineState.getAidProvider().setList(packageList);
         List filteredList = RiskUtils.filterPackages(EngineState.getRiskConfig(), packageList);
         Integer.valueOf(filteredList.size());
         if (RiskUtils.isBlocked()) {
            RiskChecker.notifyError(this.callback, 113);
         } else {
            RiskResult result = RiskChecker.requestRiskInfo(this.params, aid, filteredList);
            // The packages, params and filtered list are persisted only on result code 1100. Any
            // other result, including an error result, still reaches the callback unchanged.
            if (result != null && result.getResultCode() == 1100) {
               RiskUtils.savePackages(packageList, false);
               RiskUtils.saveParams(this.params);
               RiskUtils.markUpdated();
               RiskUtils.saveFiltered(filteredList);
               RiskUtils.commit();
            }

            if (this.callback != null) {
               this.callback.onFinish(result);
            }

         }
      }
   }
}
