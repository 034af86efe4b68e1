/*
 * Turns off the status bar setting that BaseActivity reads when MJBUtil.isYYApp() is true or
 * MJBUtil.isINVITEChannel(this) is true.
 */
package com.live.play.xinlian.activity.me;

import com.live.play.xinlian.activity.base.BaseActivity;
import com.live.play.xinlian.utils.MJBUtil;

public class ScreenShotBaseActivity extends BaseActivity {
    @Override
    protected boolean isStatusBarEnabled() {
        return !MJBUtil.isYYApp() && !MJBUtil.isINVITEChannel(this);
    }
}
