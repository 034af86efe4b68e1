/*
 * Finishes a reset started by AidManager.requestAid. For any mode but 1 with a listener, it
 * fetches the aid into the listener first, then sets the shared state back to 3 and flushes the
 * manager's queued callbacks.
 */
package com.sdk.engine.aid;

import com.sdk.engine.core.ResetListener;
import com.sdk.engine.state.EngineState;

final class ResetCallback implements ResetListener {
   final AidListener listener;
   final AidManager manager;
   final int mode;

   ResetCallback(AidManager manager, int mode, AidListener listener) {
      this.manager = manager;
      this.mode = mode;
      this.listener = listener;
   }

   @Override
   public final void onReset() {
      if (this.mode != 1 && this.listener != null) {
         EngineState.getAidProvider().fetchAid(this.listener);
      }

      // Reset only after fetchAid returns, so a requestAid made during the fetch still gets 1.
      AidManager.initialized.set(3);
      this.manager.listeners.flush();
   }
}
