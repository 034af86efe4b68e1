/*
 * Keeps one shared manager that starts the aid provider task once, forwards risk queries, and runs
 * aid requests one at a time behind a reset. init stores the params and submits one task for the
 * provider, unless markInitialized has already set the shared flag. requestAid needs that flag and
 * a provider. It then moves the shared state from 3 to 1 and passes a ResetCallback to a
 * ResetService made on first use, and the callback sets the state back to 3 when the reset ends.
 * init, queryRisk and requestAid are synchronized on the single instance.
 */
package com.sdk.engine.aid;

import android.content.Context;

import com.sdk.engine.AIDParams;
import com.sdk.engine.RiskCallBack;
import com.sdk.engine.RiskRequestParams;
import com.sdk.engine.base.Component;
import com.sdk.engine.core.CallbackQueue;
import com.sdk.engine.core.IdentityModule;
import com.sdk.engine.core.OptionalModule;
import com.sdk.engine.core.ResetService;
import com.sdk.engine.core.TaskConfig;
import com.sdk.engine.core.TaskRunner;
import com.sdk.engine.rc.RC;
import com.sdk.engine.risk.RiskChecker;
import com.sdk.engine.state.EngineState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AidManager {
   /**
    * Set only by markInitialized. Once it is true, init returns 0 without touching params or
    * submitting a task, and requestAid is allowed to go ahead.
    */
   private static final AtomicBoolean initFlag = new AtomicBoolean(false);
   // 3: idle, 1: reset in progress
   static final AtomicInteger initialized = new AtomicInteger(3);
   /**
    * ResetCallback flushes this queue after each reset it completes.
    */
   final CallbackQueue listeners;
   private AIDParams params;
   private final RiskChecker riskChecker;
   private ResetService provider;

   private AidManager() {
      this.listeners = new CallbackQueue();
      this.riskChecker = new RiskChecker();
   }

   public static AidManager getInstance() {
      return Holder.INSTANCE;
   }

   public static void markInitialized() {
      initFlag.set(true);
   }

   public final synchronized int init(Context context, AIDParams params, int mode) {
      int result;
      if (initFlag.get()) {
         result = 0;
      } else {
         this.params = params;
         ContextChecker checker = new ContextChecker();
         result = checker.check(context);
         Class<OptionalModule> module;
         // Any mode other than 1 attaches OptionalModule to the task, while mode 1 builds the task
         // with a null module.
         if (mode != 1) {
            module = OptionalModule.class;
         } else {
            module = null;
         }

         // Without a provider in EngineState, init only records params and returns the context
         // check result, and no task is submitted.
         if (EngineState.getAidProvider() != null) {
            AidProvider aidProvider = EngineState.getAidProvider();
            TaskRunner.submit(TaskConfig.Builder.from((Component)aidProvider).setIdSource((IdentityModule.Source)aidProvider).setModule(module).build().createTask());
            TaskRunner.start();
         }
      }

      return result;
   }

   public final synchronized int queryRisk(RiskRequestParams params, RiskCallBack callback) {
      return RC.b1(this.riskChecker, params, callback);
   }

   public final synchronized int requestAid(AidListener listener, int mode) {
      boolean ready;
      if (initFlag.get() && EngineState.getAidProvider() != null) {
         ready = true;
      } else {
         ready = false;
      }

      if (!ready) {
         return -1;
      } else {
         AtomicInteger state = initialized;
         // A state other than 3 means a reset is already running. A second caller then gets 1, and
         // its listener is not queued here.
         if (state.get() != 3) {
            return 1;
         } else {
            if (this.provider == null) {
               this.provider = ResetService.create(EngineState.getAidProvider());
            }

            // If ResetService.create yields null, the state stays at 3 and 0 is still returned
            // without the listener being called.
            if (this.provider == null) {
               state.set(3);
            } else {
               state.set(1);
               this.provider.reset(new ResetCallback(this, mode, listener));
            }

            return 0;
         }
      }
   }

   public final AIDParams getParams() {
      return this.params;
   }

   /**
    * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call.
    */
   private static final class Holder {
      private static final AidManager INSTANCE = new AidManager();
   }
}
