/*
 * Converts user-like beans into NoReplyRoomBean rows through a single shared INSTANCE. Each row
 * gets the current user's uid from UserSession and the current time, with the constant 0 and an
 * empty string in fixed positions. The other fields come from the source object's name, head,
 * about, age, gender, status and uid.
 */
package com.live.play.xinlian.utils;

import com.live.play.xinlian.common.UserSession;
import com.live.play.xinlian.bean.DynamicBean;
import com.live.play.xinlian.bean.FemaleUser;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.db.room.bean.NoReplyRoomBean;

public final class RoomToBeanUtil {

    public static final RoomToBeanUtil INSTANCE = new RoomToBeanUtil();

    private RoomToBeanUtil() {
    }

    /**
     * Reads every field through getUserSimple, so a FemaleUser without a UserSimpleModel fails
     * with a NullPointerException.
     */
    public final NoReplyRoomBean beanToNoReply(FemaleUser clazz) {
        return new NoReplyRoomBean(
                0,
                clazz.getUserSimple().getName(),
                UserSession.getInstance().loadUid(),
                clazz.getUserSimple().getHead(),
                clazz.getUserSimple().getAbout(),
                clazz.getUserSimple().getAge(),
                clazz.getUserSimple().getGender(),
                clazz.getUserSimple().getStatus(),
                System.currentTimeMillis(),
                "",
                clazz.getUserSimple().getUid()
        );
    }

    public final NoReplyRoomBean beanToNoReply(FemaleUser.UserSimpleModel clazz) {
        return new NoReplyRoomBean(
                0,
                clazz.getName(),
                UserSession.getInstance().loadUid(),
                clazz.getHead(),
                clazz.getAbout(),
                clazz.getAge(),
                clazz.getGender(),
                clazz.getStatus(),
                System.currentTimeMillis(),
                "",
                clazz.getUid()
        );
    }

    public final NoReplyRoomBean beanToNoReply(DynamicBean clazz) {
        return new NoReplyRoomBean(
                0,
                clazz.getName(),
                UserSession.getInstance().loadUid(),
                clazz.getHead(),
                clazz.getAbout(),
                clazz.getAge(),
                clazz.getGender(),
                clazz.getStatus(),
                System.currentTimeMillis(),
                "",
                clazz.getUid()
        );
    }

    /**
     * The uid is read before the null check, and a null info throws a NullPointerException instead
     * of returning null.
     */
    public final NoReplyRoomBean beanListToNoReply(UserBaseInfo info) {
        long uid = UserSession.getInstance().loadUid();
        NoReplyRoomBean bean = info==null ? null : new NoReplyRoomBean(
                0,
                info.getName(),
                uid,
                info.getHead(),
                info.getAbout(),
                info.getAge(),
                info.getGender(),
                info.getStatus(),
                System.currentTimeMillis(),
                "",
                info.getUid()
        );
        // 结果不允许为空
        if (bean == null) {
            throw new NullPointerException();
        }
        return bean;
    }
}
