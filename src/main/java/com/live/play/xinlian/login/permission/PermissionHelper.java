/*
 * Requests groups of Android runtime permissions in two steps. When any permission in a group is
 * missing, a `PermissionDescDialog` lists an entry for each requested permission known to the map,
 * and the explanation is shown as a top toast. Only if the user accepts the dialog does
 * PermissionX make the system request. When everything is already granted, the callback fires at
 * once with `allGranted` true and no dialog appears. The same map supplies the descriptions for
 * the denied-permission message text.
 */
package com.live.play.xinlian.login.permission;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.ToastUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.im.listener.CommonCallDataBack;
import com.live.play.xinlian.utils.PermissionUtils;
import com.live.play.xinlian.widget.dialog.PermissionDescDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper {


    /**
     * Fixed-size lists from `Arrays.asList`, handed straight to PermissionX and the callbacks, so
     * entries cannot be added or removed.
     */
    public static final List<String> audioPermissions = Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);

    public static final List<String> cameraAudioPermissions = Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    /**
     * Holds a permission group name rather than a single permission; the map below has an entry
     * keyed by it.
     */
    public static final List<String> locationGroupPermissions = Arrays.asList(Manifest.permission_group.LOCATION);

    public static final List<String> locationPermissions = Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    public static final List<String> storagePermissions = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    public static final List<String> cameraPermissions = Arrays.asList(Manifest.permission.CAMERA);
    public static final List<String> storageCameraPermissions = Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    /**
     * Keyed by permission or group name. A name without an entry is left out of the dialog and
     * gives an empty description. For example, `ACCESS_COARSE_LOCATION` has no entry, so
     * `locationPermissions` would list only the fine-location row.
     */
    private static HashMap<String, PermissionInfo> permissionInfoMap = new HashMap<>();

    static {

        permissionInfoMap.put(Manifest.permission_group.LOCATION, createPermissionInfo("定位", R.drawable.icon_positioning_normal, "通过网络或者卫星对您的设备定位"));
        permissionInfoMap.put(Manifest.permission.CAMERA, createPermissionInfo("摄像头", R.drawable.ic_permission_camera, "拍摄照片和录制视频"));
        permissionInfoMap.put(Manifest.permission.RECORD_AUDIO, createPermissionInfo("麦克风", R.drawable.icon_voice_calls_normal_dark, "进行通话和本地录音"));
        permissionInfoMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, createPermissionInfo("读取文件存储", R.drawable.icon_read_normal, "读取设备上的照片及文件"));
        permissionInfoMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, createPermissionInfo("写入文件存储", R.drawable.icon_write_normal, "存储照片及文件"));
        permissionInfoMap.put(Manifest.permission.ACCESS_FINE_LOCATION, createPermissionInfo("获取地址", R.drawable.icon_get_location_normal, "获取定位信息"));
        permissionInfoMap.put(Manifest.permission.MODIFY_AUDIO_SETTINGS, createPermissionInfo("修改音频设置", R.drawable.icon_modify_audio_normal, "录音修改"));

    }

    /**
     * The argument order differs from the `PermissionInfo` constructor, which takes the icon
     * first.
     */
    private static PermissionInfo createPermissionInfo(String title, int iconRes, String description) {
        return new PermissionInfo(iconRes, title, description);
    }


    /**
     * 存储空间
     */
    public static void requestStoragePermission(FragmentActivity activity, RequestCallback requestCallback) {
        requestPermissions(activity, storagePermissions, "存储空间权限使用说明\n" +
                "为了您能正常上传头像，分享或保存图片等功能，需要申清设备存储权限，如您拒绝授权将无法使用上述功能", requestCallback);

    }

    /**
     * 麦克风
     */
    public static void requestAudioPermission(FragmentActivity activity, RequestCallback requestCallback) {

        requestPermissions(activity, audioPermissions, "麦克风权限使用说明\n" +
                "为了您能正常使用视频聊天，语音输入等功能，需要申请相机与麦克风权限，如您拒绝授权将无法使用上述功能", requestCallback);

    }

    /**
     * 相机和摄像头
     */
    public static void requestCameraPermission(FragmentActivity activity, RequestCallback requestCallback) {

        requestPermissions(activity, cameraPermissions, "摄像头音视频权限使用说明\n" +
                "为了您能正常使用上传头像功能，分享照片或视频时访问相机（摄像头），需要申请相机摄像头音视频权限，如您拒绝授权将无法使用上述功能", requestCallback);

    }

    /**
     * 相机和摄像头 和 存储空间
     */
    public static void requestCameraStoragePermission(FragmentActivity activity, RequestCallback requestCallback) {

        requestPermissions(activity, storageCameraPermissions, "摄像头音视频与存储空间权限使用说明\n" +
                "为了您能正常使用上传头像功能，分享照片或视频时访问相机（摄像头），需要申请相机摄像头音视频权限，如您拒绝授权将无法使用上述功能", requestCallback);

    }

    /**
     * 相机和麦克风
     */
    public static void requestCameraAudioPermission(FragmentActivity activity, RequestCallback requestCallback) {
        requestPermissions(activity, cameraAudioPermissions, "相机和表克风权限使用说明\n" +
                "为了您能正常使用视频聊天，语音输入等功能，需要申请麦克风权限，如您拒绝授权将无法使用上述功能", requestCallback);
    }

    /**
     * The explanation text is shown as a toast after the dialog is shown. A null
     * activity returns without calling requestCallback.
     */
    private static void requestPermissions(FragmentActivity activity, List<String> permissions, String explanation,
                                            RequestCallback requestCallback) {
        if (activity == null) {
            return;
        }
        // When all are granted, the callback runs synchronously with `allGranted` true. The denied
        // list comes from the same per-permission check, so it holds nothing then.
        if (hasAllPermissions(activity, permissions)) {
            List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
            if (requestCallback != null) {
                requestCallback.onResult(true, permissions, deniedPermissions);
            }
        } else {
            List<String> deniedPermissions = getDeniedPermissions(activity, permissions);
            List<PermissionInfo> infos = new ArrayList<PermissionInfo>();
            // Every requested permission with a map entry is shown, granted or not; for
            // `storageCameraPermissions` all three rows appear.
            for (String p:permissions) {
                if (permissionInfoMap.get(p) != null)
                    infos.add(permissionInfoMap.get(p));
            }
            PermissionDescDialog dialog = new PermissionDescDialog(activity, infos, new CommonCallDataBack() {
                @Override
                public void onSuccess(Object data) {
                    // The system request happens only after the user accepts the dialog, and
                    // PermissionX delivers its result straight to `requestCallback`.
                    PermissionX.init(activity)
                            .permissions(permissions)
                            .request(requestCallback);
                }

                @Override
                public void onFail(Object data) {
                    // Declining the dialog reports every requested permission as denied without
                    // asking the system.
                    if (requestCallback != null) requestCallback.onResult(false, permissions, permissions);

                }
            });
            dialog.show();

            // The toast follows `dialog.show()`, so the explanation appears while the dialog is
            // up. Gravity is set on the static `ToastUtils` before each show.
            ToastUtils.setGravity(Gravity.TOP);
            ToastUtils.show(explanation);



        }
    }

    /**
     * Counts the granted entries and compares that count with the list size. An empty list counts
     * as all granted (0 == 0), and duplicates are counted each time they appear.
     */
    public static boolean hasAllPermissions(Context context, List<String> permissions) {
        int requestPermissionCount = 0;
        for (String permission : permissions) {
            if (PermissionUtils.hasSelfPermissions(context, permission)) {
                requestPermissionCount++;
            }
        }
        return permissions.size() == requestPermissionCount;
    }


    /**
     * Returns a new list that keeps the input order and any duplicates.
     */
    public static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtils.hasSelfPermissions(context, permission)) {
                deniedPermissionList.add(permission);
            }
        }
        return deniedPermissionList;
    }

    /**
     * Names without a map entry return an empty string, so unknown permissions add only spaces to
     * the text built below.
     */
    public static String getPermissionDescription(String permissin) {
        if (permissionInfoMap.get(permissin) == null)
            return "";
        return permissionInfoMap.get(permissin).getDescription();
    }


    /**
     * Each description is wrapped in single spaces, so neighbours end up two spaces apart. For
     * example, `[CAMERA, RECORD_AUDIO]` gives " 拍摄照片和录制视频  进行通话和本地录音 ".
     */
    public static String buildDescriptionText(List<String> deniedPermissions) {

        StringBuilder sb = new StringBuilder();

        for (String s : deniedPermissions) {
            sb.append(" ").append(getPermissionDescription(s)).append(" ");
        }

        return sb.toString();
    }

    /**
     * The app name comes from string resources via the `ErliaoApplication` instance; the
     * descriptions sit on their own line between two fixed phrases.
     */
    public static String buildPermissionMessage(List<String> deniedPermissions) {
        return ErliaoApplication.getInstance().getString(R.string.app_name) + "需要您开启\n" + buildDescriptionText(deniedPermissions) + "\n权限，否则无法正常使用该功能";
    }
}
