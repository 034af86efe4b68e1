/*
 * Flattens the many user-shaped records used across the app into one UserBaseInfo, so that profile
 * and detail screens can read a single type. detailBean tests its argument against each source
 * type in turn. For the type that matches, it copies whichever of name, head, uid, age, gender,
 * about, follow flag, authenticate, status, photos and purpose tags that type exposes; fields a
 * source lacks keep whatever a new UserBaseInfo holds. The checks are independent ifs, not
 * else-ifs, so an object matching several types has the earlier values overwritten by the later
 * type's values. A UserBaseInfo argument is handed back as the same object instead of being
 * copied.
 */
package com.live.play.xinlian.utils;

import com.live.play.xinlian.bean.BeautyInfo;
import com.live.play.xinlian.bean.CallRecordInfo;
import com.live.play.xinlian.bean.DynamicBean;
import com.live.play.xinlian.bean.DynamicNotificationBean;
import com.live.play.xinlian.bean.FanFollowInfo;
import com.live.play.xinlian.bean.FemaleUser;
import com.live.play.xinlian.bean.FindUserInfo;
import com.live.play.xinlian.bean.Friend;
import com.live.play.xinlian.bean.TagsBean;
import com.live.play.xinlian.bean.UserBaseInfo;
import com.live.play.xinlian.bean.UserDetailInfo;
import com.live.play.xinlian.bean.Vistor;

import java.util.ArrayList;
import java.util.List;

public class StartDetailUtil {

    /**
     * Always returns a UserBaseInfo cast to T. With a null argument, or a type not listed below,
     * no branch matches and the result is a fresh, unfilled UserBaseInfo. Because of erasure the
     * cast to T is unchecked here, so T should be a type that a UserBaseInfo can be assigned to.
     */
    public static <T> T detailBean(T t) {
        UserBaseInfo dynamicBean = new UserBaseInfo();
        // A FemaleUser keeps its profile in a nested UserSimpleModel, which must be non-null here;
        // only the purpose tags and photos come from the outer object.
        if (t instanceof FemaleUser) {
            dynamicBean.setName(((FemaleUser) t).getUserSimple().getName());
            dynamicBean.setHead(((FemaleUser) t).getUserSimple().getHead());
            dynamicBean.setUid(((FemaleUser) t).getUserSimple().getUid());
            dynamicBean.setAge(((FemaleUser) t).getUserSimple().getAge());
            dynamicBean.setGender(((FemaleUser) t).getUserSimple().getGender());
            dynamicBean.setAbout(((FemaleUser) t).getUserSimple().getAbout());
            dynamicBean.setFollowFlag(((FemaleUser) t).getUserSimple().isFollowFlag());
            dynamicBean.setAuthenticate(((FemaleUser) t).getUserSimple().getAuthenticate());
            // Each purpose entry is rebuilt as a TagsBean carrying only its purpose value. A null
            // list leaves the tag list unset, and an empty list yields an empty TagsBean list.
            if (((FemaleUser) t).getPurPoseListIds() != null) {
                List<TagsBean> purPoses = new ArrayList<>();
                for (FemaleUser.PoseIdBean poseIdBean : ((FemaleUser) t).getPurPoseListIds()) {
                    TagsBean purPose = new TagsBean();
                    purPose.setPurpose(poseIdBean.getPurpose());
                    purPoses.add(purPose);
                }
                dynamicBean.setPurPoseListIds(purPoses);
            }
            dynamicBean.setStatus(((FemaleUser) t).getUserSimple().getStatus());
            dynamicBean.setPhotoList(((FemaleUser) t).getPhotos());
        }
        // BeautyInfo carries the same profile fields flat, but no photos or purpose tags, so those
        // stay unset.
        if (t instanceof BeautyInfo) {
            dynamicBean.setName(((BeautyInfo) t).getName());
            dynamicBean.setHead(((BeautyInfo) t).getHead());
            dynamicBean.setUid(((BeautyInfo) t).getUid());
            dynamicBean.setAge(((BeautyInfo) t).getAge());
            dynamicBean.setGender(((BeautyInfo) t).getGender());
            dynamicBean.setAbout(((BeautyInfo) t).getAbout());
            dynamicBean.setFollowFlag(((BeautyInfo) t).isFollowFlag());
            dynamicBean.setAuthenticate(((BeautyInfo) t).getAuthenticate());
            dynamicBean.setStatus(((BeautyInfo) t).getStatus());
        }
        // A bare UserSimpleModel gives the same fields as the nested one above, but no photos or
        // tags.
        if (t instanceof FemaleUser.UserSimpleModel) {
            dynamicBean.setName(((FemaleUser.UserSimpleModel) t).getName());
            dynamicBean.setHead(((FemaleUser.UserSimpleModel) t).getHead());
            dynamicBean.setUid(((FemaleUser.UserSimpleModel) t).getUid());
            dynamicBean.setAge(((FemaleUser.UserSimpleModel) t).getAge());
            dynamicBean.setGender(((FemaleUser.UserSimpleModel) t).getGender());
            dynamicBean.setAbout(((FemaleUser.UserSimpleModel) t).getAbout());
            dynamicBean.setFollowFlag(((FemaleUser.UserSimpleModel) t).isFollowFlag());
            dynamicBean.setAuthenticate(((FemaleUser.UserSimpleModel) t).getAuthenticate());
            dynamicBean.setStatus(((FemaleUser.UserSimpleModel) t).getStatus());
        }
        // UserDetailInfo wraps the profile in getUser(), which must be non-null. It is the one
        // source that supplies photos and purpose tags ready-made, while its follow flag is not
        // copied.
        if (t instanceof UserDetailInfo) {
            dynamicBean.setUid(((UserDetailInfo) t).getUser().getUid());
            dynamicBean.setStatus(((UserDetailInfo) t).getUser().getStatus());
            dynamicBean.setHead(((UserDetailInfo) t).getUser().getHead());
            dynamicBean.setAbout(((UserDetailInfo) t).getUser().getAbout());
            dynamicBean.setName(((UserDetailInfo) t).getUser().getName());
            dynamicBean.setGender(((UserDetailInfo) t).getUser().getGender());
            dynamicBean.setAge(((UserDetailInfo) t).getUser().getAge());
            dynamicBean.setAuthenticate(((UserDetailInfo) t).getUser().getAuthenticate());
            dynamicBean.setPhotoList(((UserDetailInfo) t).getUser().getPhotoList());
            dynamicBean.setPurPoseListIds(((UserDetailInfo) t).getUser().getPurPoseListIds());
        }
        // FindUserInfo, FanFollowInfo and Vistor give the common fields plus the follow flag, but
        // no authenticate value, photos or tags.
        if (t instanceof FindUserInfo) {
            dynamicBean.setUid(((FindUserInfo) t).getUid());
            dynamicBean.setStatus(((FindUserInfo) t).getStatus());
            dynamicBean.setHead(((FindUserInfo) t).getHead());
            dynamicBean.setName(((FindUserInfo) t).getName());
            dynamicBean.setGender(((FindUserInfo) t).getGender());
            dynamicBean.setAge(((FindUserInfo) t).getAge());
            dynamicBean.setAbout(((FindUserInfo) t).getAbout());
            dynamicBean.setFollowFlag(((FindUserInfo) t).isFollowFlag());
        }
        if (t instanceof FanFollowInfo) {
            dynamicBean.setUid(((FanFollowInfo) t).getUid());
            dynamicBean.setStatus(((FanFollowInfo) t).getStatus());
            dynamicBean.setHead(((FanFollowInfo) t).getHead());
            dynamicBean.setName(((FanFollowInfo) t).getName());
            dynamicBean.setGender(((FanFollowInfo) t).getGender());
            dynamicBean.setAge(((FanFollowInfo) t).getAge());
            dynamicBean.setAbout(((FanFollowInfo) t).getAbout());
            // FanFollowInfo exposes its follow state as isFollow rather than isFollowFlag.
            dynamicBean.setFollowFlag(((FanFollowInfo) t).isFollow());
        }
        if (t instanceof Vistor) {
            dynamicBean.setUid(((Vistor) t).getUid());
            dynamicBean.setStatus(((Vistor) t).getStatus());
            dynamicBean.setHead(((Vistor) t).getHead());
            dynamicBean.setName(((Vistor) t).getName());
            dynamicBean.setGender(((Vistor) t).getGender());
            dynamicBean.setAge(((Vistor) t).getAge());
            dynamicBean.setAbout(((Vistor) t).getAbout());
            dynamicBean.setFollowFlag(((Vistor) t).isFollowFlag());
        }
        // Call records bring no follow flag, so it stays at the UserBaseInfo default.
        if (t instanceof CallRecordInfo) {
            dynamicBean.setGender(((CallRecordInfo) t).getGender());
            dynamicBean.setUid(((CallRecordInfo) t).getUid());
            dynamicBean.setStatus(((CallRecordInfo) t).getStatus());
            dynamicBean.setHead(((CallRecordInfo) t).getHead());
            dynamicBean.setName(((CallRecordInfo) t).getName());
            dynamicBean.setAge(((CallRecordInfo) t).getAge());
            dynamicBean.setAbout(((CallRecordInfo) t).getAbout());
        }
        // Replaces the working object with the argument itself and discards the fresh instance. If
        // the argument is also one of the types checked below, those branches then write into the
        // caller's own object.
        if (t instanceof UserBaseInfo) {
            dynamicBean = (UserBaseInfo) t;
        }
        // Friend and DynamicBean give the common fields and status, but no follow flag or
        // authenticate value.
        if (t instanceof Friend) {
            dynamicBean.setUid(((Friend) t).getUid());
            dynamicBean.setName(((Friend) t).getName());
            dynamicBean.setGender(((Friend) t).getGender());
            dynamicBean.setAge(((Friend) t).getAge());
            dynamicBean.setAbout(((Friend) t).getAbout());
            dynamicBean.setHead(((Friend) t).getHead());
            dynamicBean.setStatus(((Friend) t).getStatus());
        }
        if (t instanceof DynamicBean) {
            dynamicBean.setUid(((DynamicBean) t).getUid());
            dynamicBean.setName(((DynamicBean) t).getName());
            dynamicBean.setGender(((DynamicBean) t).getGender());
            dynamicBean.setAge(((DynamicBean) t).getAge());
            dynamicBean.setAbout(((DynamicBean) t).getAbout());
            dynamicBean.setHead(((DynamicBean) t).getHead());
            dynamicBean.setStatus(((DynamicBean) t).getStatus());
        }
        // Notifications and like-list entries only identify a user, so only uid, name, head and
        // gender are filled.
        if (t instanceof DynamicNotificationBean) {
            dynamicBean.setUid(((DynamicNotificationBean) t).getUid());
            dynamicBean.setName(((DynamicNotificationBean) t).getName());
            dynamicBean.setHead(((DynamicNotificationBean) t).getHead());
            dynamicBean.setGender(((DynamicNotificationBean) t).getGender());
        }
        if (t instanceof DynamicBean.LikeListBean) {
            dynamicBean.setUid(((DynamicBean.LikeListBean) t).getUid());
            dynamicBean.setHead(((DynamicBean.LikeListBean) t).getHead());
            dynamicBean.setName(((DynamicBean.LikeListBean) t).getName());
            dynamicBean.setGender(((DynamicBean.LikeListBean) t).getGender());
        }
        return (T) dynamicBean;
    }
}
