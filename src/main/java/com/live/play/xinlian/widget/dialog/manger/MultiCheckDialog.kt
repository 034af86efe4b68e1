/*
 * This location permission step works as follows. If coarse and fine location are already granted,
 * it records that and starts a location request. Otherwise it asks the server, with code 2102,
 * whether to show a prompt. A true reply opens an agree/cancel dialog whose agree button runs a
 * PermissionX request, and a denial leads to an explanation dialog that names the missing
 * permissions. Nothing is done when the context is not a live Activity.
 */
package com.live.play.xinlian.widget.dialog.manger

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.live.play.xinlian.R
import com.live.play.xinlian.app.ErliaoApplication
import com.live.play.xinlian.login.permission.PermissionHelper
import com.live.play.xinlian.http.client.ApiUrls
import com.live.play.xinlian.http.handler.ApiRequest
import com.live.play.xinlian.picker.AnalyticsTracker
import com.live.play.xinlian.utils.PermissionUtils
import com.live.play.xinlian.widget.dialog.AppCommonOkCancelDialog
import com.permissionx.guolindev.PermissionX
import java.util.Locale

/**
 * 位置权限检查弹窗
 */
class MultiCheckDialog(val context: Context) : BaseDialogAction() {

    init {
        initHandler()
    }

    override fun dispose() {
        if ((context is Activity &&
                (!context.isDestroyed && !context.isFinishing))) {
            requestPermission()
        }
    }

    private fun requestPermission() {
        //是否需要定位
        if (PermissionUtils.hasSelfPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The same pair of calls runs after a later full grant, so both paths record the first
            // request and start locating in the same way.
            AnalyticsTracker.setAppFirstRequestRequirePermission(true)
            ErliaoApplication.getInstance().requestLocation()
            return
        }

        val request = ApiRequest(this, ApiUrls.updatePositionPopUpsUrl, 2102)
        request.send()
    }

    override fun handleMessageInfo(msg: Message?) {
        super.handleMessageInfo(msg)
        if (msg == null) return

        if (msg.what == 2102) {
            // A false reply means no prompt is shown and handling stops here.
            if (!(msg.obj as Boolean)) {
                return
            }

            AppCommonOkCancelDialog.display(context,
                context.getString(R.string.str_location_tips), "同意",
                "取消", {
                    // Requires the context to be a FragmentActivity, a narrower condition than the
                    // Activity check in dispose.
                    PermissionX.init(context as FragmentActivity)
                        .permissions(PermissionHelper.locationPermissions)
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                AnalyticsTracker.setAppFirstRequestRequirePermission(true)
                                ErliaoApplication.getInstance().requestLocation()
                            } else {
                                // The message combines the app name with a description of the
                                // denied permissions and says the user's city cannot be shown
                                // without them.
                                val content = String.format(
                                    Locale.getDefault(),
                                    "%s需要您开启以下权限:\n\n %s \n\n 否则无法正常展示您所在的城市",
                                    context.getString(R.string.app_name),
                                    PermissionHelper.buildDescriptionText(deniedList)
                                )
                                PermissionUtils.showPermissionDialog(content, context)
                            }
                        }
                }, null)
        }
    }
}
