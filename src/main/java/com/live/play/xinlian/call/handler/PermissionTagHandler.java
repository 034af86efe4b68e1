/*
 * Checks and requests runtime permissions through PermissionUtils and toggles the look of tag
 * labels. requestMediaPermissions checks storage and camera access first. If access is already
 * granted, it posts an event right away. Otherwise it requests the permissions, shows an
 * explanation toast and posts the same event only once access is granted. applyTagStyle keeps no
 * state of its own. It uses the TextView's selected flag as the on/off state and flips it on each
 * call.
 */
package com.live.play.xinlian.call.handler;

import android.Manifest;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.live.play.xinlian.R;
import com.live.play.xinlian.app.ErliaoApplication;
import com.live.play.xinlian.login.event.PerfectActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class PermissionTagHandler extends ChatActionHandler {

    @Override
    public boolean hasPermissions(String... permissions) {

        // This is true only when every permission passed in is granted. A single missing one makes
        // it false.
        return PermissionUtils.isGranted(permissions);
    }

    @Override
    public void requestPermissions(final PermissionUtils.SimpleCallback callback, String... permissions) {

        // Wraps the caller's callback rather than passing it through, so callback must be
        // non-null: whichever answer the user gives, one of its methods is called.
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {

            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        }).request();
    }

    @Override
    public void requestMediaPermissions() {
        final String permission1 = Manifest.permission.READ_EXTERNAL_STORAGE;
        final String permission2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        final String permission3 = Manifest.permission.CAMERA;
        // All three permissions must be granted to skip the request. If only the camera is
        // granted, for example, the whole set is requested again.
        if (hasPermissions(permission1, permission2, permission3)) {
            // Event code 514 is the same code the granted branch posts, so subscribers see one
            // event whether access was already held or has just been given.
            EventBus.getDefault().post((new PerfectActivityEvent()).setEventCode(514));
        } else {
            requestPermissions(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    EventBus.getDefault().post((new PerfectActivityEvent()).setEventCode(514));
                }

                // On denial nothing is posted, so subscribers waiting for code 514 get no signal
                // at all.
                @Override
                public void onDenied() {
                }
            }, permission1, permission2, permission3);
            // Explain the request at the top of the screen while the system dialog is shown
            ToastUtils.setGravity(Gravity.TOP);
            ToastUtils.show("摄像头音视频与存储空间权限使用说明\n" + "为了您能正常使用上传头像功能，分享照片或视频时访问相机（摄像头），需要申请相机摄像头音视频权限，如您拒绝授权将无法使用上述功能");
        }
    }

    @Override
    public void applyTagStyle(int index, final TextView tApplyJoinParty) {
        // Indexes fall into six groups that repeat every six: 1, 7 and 13 share a style, and so do
        // 2, 8 and 14, and so on up to 18. Any other value, such as 0, a negative number or 19,
        // uses the default branch, which looks the same as the sixth group.
        switch (index) {
            case 1:
            case 7:
            case 13:
                // For example, index 7 on an unselected view sets shape_tag_1 with color_FE3375
                // and marks it selected. Calling again with index 7 restores shape_edit_30 with
                // color_C8C8C8 and clears the selection.
                if (!tApplyJoinParty.isSelected()) {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_tag_1);
                    // Colours are read from the application's resources, not the view's context,
                    // so ErliaoApplication.getInstance() must already be set.
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_FE3375));
                    tApplyJoinParty.setSelected(true);
                } else {
                    // Each deselect branch falls back to the same neutral background and grey
                    // text, so only the selected look differs between groups.
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_edit_30);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_C8C8C8));
                    tApplyJoinParty.setSelected(false);
                }
                break;
            case 2:
            case 8:
            case 14:
                if (!tApplyJoinParty.isSelected()) {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_tag_2);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_2B83DD));
                    tApplyJoinParty.setSelected(true);
                } else {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_edit_30);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_C8C8C8));
                    tApplyJoinParty.setSelected(false);
                }
                break;
            case 3:
            case 9:
            case 15:
                if (!tApplyJoinParty.isSelected()) {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_tag_3);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_8C44CD));
                    tApplyJoinParty.setSelected(true);
                } else {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_edit_30);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_C8C8C8));
                    tApplyJoinParty.setSelected(false);
                }
                break;
            case 4:
            case 10:
            case 16:
                if (!tApplyJoinParty.isSelected()) {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_tag_4);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_E5B20F));
                    tApplyJoinParty.setSelected(true);
                } else {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_edit_30);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_C8C8C8));
                    tApplyJoinParty.setSelected(false);
                }
                break;
            case 5:
            case 11:
            case 17:
                if (!tApplyJoinParty.isSelected()) {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_tag_5);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources()
                            .getColor(R.color.color_2AC0AE));
                    tApplyJoinParty.setSelected(true);
                } else {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_edit_30);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources().getColor(R.color.color_C8C8C8));
                    tApplyJoinParty.setSelected(false);
                }
                break;
            case 6:
            case 12:
            case 18:
                if (!tApplyJoinParty.isSelected()) {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_tag_6);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources().getColor(R.color.color_FF800F));
                    tApplyJoinParty.setSelected(true);
                } else {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_edit_30);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources().getColor(R.color.color_C8C8C8));
                    tApplyJoinParty.setSelected(false);
                }
                break;
            // The default branch repeats the sixth group, so indexes outside 1 to 18 still toggle,
            // using the orange style.
            default:
                if (!tApplyJoinParty.isSelected()) {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_tag_6);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources().getColor(R.color.color_FF800F));
                    tApplyJoinParty.setSelected(true);
                } else {
                    tApplyJoinParty.setBackgroundResource(R.drawable.shape_edit_30);
                    tApplyJoinParty.setTextColor(ErliaoApplication.getInstance().getResources().getColor(R.color.color_C8C8C8));
                    tApplyJoinParty.setSelected(false);
                }
                break;
        }
    }
}
