// Stand-in for RongCloud IMKit's io.rong.imkit.userinfo.RongUserInfoManager: the user-info cache. A
// miss asks the app's provider; an answer (or a refresh) is cached when caching is on and observers
// are told.
package io.rong.imkit.userinfo;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    /**
     * This stub keeps user info only in memory, so the cache starts empty on each launch, unlike
     * IMKit, which also stores user info in a local database.
     */
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean cacheUserInfo = true;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheUserInfo = isCacheUserInfo;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = cache.get(userId);
        if (info != null) return info;
        if (provider == null) return null;
        info = provider.getUserInfo(userId);
        if (info != null && cacheUserInfo) cache.put(userId, info);
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        cache.put(info.getUserId(), info);
        for (UserDataObserver o : observers) {
            o.onUserUpdate(info);
        }
    }

    public void addUserDataObserver(UserDataObserver observer) {
        if (observer != null) observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);

        void onGroupUpdate(Group group);

        void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo);
    }
}
