/*
 * Checks and requests the permission to draw overlay windows. Below Android 6.0 it uses the first
 * RomChecker match, tested in the order A, B, E, C, D, and hands the work to that RomPermission
 * object. From 6.0 on, ROM C still uses its own object, while other devices call
 * Settings.canDrawOverlays by reflection and open the system overlay settings screen. An activity
 * request goes through PermissionRequester with a listener. A fragment request returns to that
 * fragment's onActivityResult with request code 199.
 */
package com.lzf.easyfloat.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.lzf.easyfloat.listener.FloatPermissionListener
import com.lzf.easyfloat.utils.FloatLogger
import com.lzf.easyfloat.permission.rom.RomPermissionA
import com.lzf.easyfloat.permission.rom.RomPermissionB
import com.lzf.easyfloat.permission.rom.RomPermissionC
import com.lzf.easyfloat.permission.rom.RomPermissionD
import com.lzf.easyfloat.permission.rom.RomPermissionE

/**
 * @desc：权限管理工具类
 */
object FloatPermissionUtil {

    /**
     * 是否存在悬浮窗权限
     *
     * @return 是否存在悬浮窗权限
     */
    @JvmStatic
    fun hasOverlayPermission(context: Context) =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Order matters when a device matches more than one check, since E is tested before C
            // and D; a device matching none is treated as already allowed.
            when {
                RomChecker.isRomA() -> checkRomOverlayA(context)
                RomChecker.isRomB() -> checkRomOverlayB(context)
                RomChecker.isRomE() -> checkRomOverlayE(context)
                RomChecker.isRomC() -> checkRomOverlayC(context)
                RomChecker.isRomD() -> checkRomOverlayD(context)
                else -> true
            }
        } else checkCanDrawOverlays(context)

    /**
     * 请求悬浮窗权限
     */
    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: FloatPermissionListener) =
        PermissionRequester.requestPermission(activity, onPermissionResult)

    /**
     * 请求悬浮窗权限
     */
    fun requestPermissionFromFragment(fragment: Fragment) {
        // Same branch order as hasOverlayPermission, so a check and its request go to the same ROM
        // object.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            when {
                RomChecker.isRomA() -> {
                    RomPermissionA.requestPermission(fragment) //设置悬浮窗权限
                }
                RomChecker.isRomB() -> {
                    RomPermissionB.requestPermission(fragment)
                }
                RomChecker.isRomE() -> {
                    RomPermissionE.requestPermission(fragment)
                }
                RomChecker.isRomC() -> {
                    RomPermissionC.requestPermission(fragment)
                }
                RomChecker.isRomD() -> {
                    RomPermissionD.requestPermission(fragment)
                }
                else -> FloatLogger.debug("PermissionUtils--->", "原生 Android 6.0 以下无需权限申请")
            }
        } else requestOverlayPermissionOnM(fragment)
    }

    /**
     * 检查rom是否拥有悬浮窗权限
     */
    private fun checkRomOverlayA(context: Context) = RomPermissionA.hasPermission(context)

    /**
     * 检查rom是否拥有悬浮窗权限
     */
    private fun checkRomOverlayB(context: Context) = RomPermissionB.hasPermission(context)

    /**
     * 检查rom是否拥有悬浮窗权限
     */
    private fun checkRomOverlayC(context: Context) = RomPermissionC.hasPermission(context)

    /**
     * 检查rom是否拥有悬浮窗权限
     */
    private fun checkRomOverlayD(context: Context) = RomPermissionD.hasPermission(context)

    /**
     * 检查rom是否拥有悬浮窗权限
     */
    private fun checkRomOverlayE(context: Context) = RomPermissionE.hasPermission(context)

    /**
     * 6.0+判断是否拥有悬浮窗权限
     */
    private fun checkCanDrawOverlays(context: Context): Boolean {
        // ROM C is tested before the version, so its own check wins even on 6.0 and later.
        if (RomChecker.isRomC()) {
            return checkRomOverlayC(context)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val methodCanDrawOverlays = Settings::class.java
                        .getDeclaredMethod("canDrawOverlays", Context::class.java)
                // canDrawOverlays is static, hence the null receiver; the boxed result is cast
                // straight to Boolean.
                val result = methodCanDrawOverlays.invoke(null, context)
                return result as Boolean
            } catch (e: Exception) {
                Log.e("PermissionUtils--->", Log.getStackTraceString(e))
            }
        }
        // Reached below 6.0 on a non-C ROM or after reflection throws; both cases report the
        // permission as granted.
        return true
    }

    /**
     * 6.0+申请悬浮窗权限
     */
    private fun requestOverlayPermissionOnM(fragment: Fragment) {
        // As in checkCanDrawOverlays, ROM C keeps its own request path regardless of the Android
        // version.
        if (RomChecker.isRomC()) {
            RomPermissionC.requestPermission(fragment)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                startOverlaySettings(fragment)
            } catch (e: Exception) {
                FloatLogger.error("PermissionUtils--->", Log.getStackTraceString(e))
            }
        } else {
            FloatLogger.info("PermissionUtils--->", "user manually refuse OVERLAY_PERMISSION")
        }
    }

    /**
     * 动态申请权限
     */
    @SuppressLint("PrivateApi", "NewApi")
    @JvmStatic
    fun startOverlaySettings(fragment: Fragment) {
        try {
            val settingClass = Settings::class.java
            val settingField = settingClass.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")

            // The action string is read from the Settings field by reflection, and the package URI
            // opens the screen on this app's entry; a detached fragment has a null activity, and
            // the resulting exception is logged below.
            val intent = Intent(settingField.get(null).toString()).apply {
                data = Uri.parse("package:" + fragment.activity.packageName)
            }
            // The fragment receives the outcome in its onActivityResult under request code 199, so
            // any handler must match that number.
            fragment.startActivityForResult(intent, 199)
        } catch (e: Exception) {
            FloatLogger.error("PermissionUtils--->", e.toString())
        }
    }
}
