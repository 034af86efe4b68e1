/*
 * Empty default handlers; TencentShareHelper calls onCancel when a share completes.
 */
package com.live.play.xinlian.config;

public class ShareUiCallback {

		public void onCancel() {
		}

		public void onError(String errorMsg) {
		}
}
