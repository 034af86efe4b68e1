// Stand-in for Qiniu's Zone (com.qiniu:qiniu-android-sdk; a real upload needs Qiniu's servers):
// the storage region uploads go to.
package com.qiniu.android.common;

public abstract class Zone {
    public abstract String getName();
}
