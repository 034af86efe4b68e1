/*
 * User data observer with empty handlers for user, group and group member updates, so registering
 * it reacts to nothing. Subclasses can override just the callbacks they need.
 */
package com.live.play.xinlian.im.listener;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * @Description 用户数据监听
 */

public class UserDataObserverWrapper implements RongUserInfoManager.UserDataObserver {
    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onGroupUpdate(Group group) {

    }

    @Override
    public void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo) {

    }
}
