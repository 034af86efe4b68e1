/*
 * Contract for forwarding activity results and permission results to a handler, each reporting
 * back through a boolean.
 */
package com.live.play.xinlian.callback;

import android.content.Intent;

public interface ActivityResultCallback {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
