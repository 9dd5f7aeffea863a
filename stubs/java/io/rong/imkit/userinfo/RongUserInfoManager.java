/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.userinfo.RongUserInfoManager: the kit's cache of
 * user and group names and portraits. A miss asks the app's provider (RongIM.setUserInfoProvider
 * / setGroupInfoProvider) and keeps what it returns when caching was asked for.
 */
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private RongIM.UserInfoProvider userProvider;
    private RongIM.GroupInfoProvider groupProvider;
    private boolean cacheUsers;
    private boolean cacheGroups;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userProvider = provider;
        cacheUsers = cache;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupProvider = provider;
        cacheGroups = cache;
    }

    public synchronized UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = users.get(userId);
        if (info == null && userProvider != null) {
            info = userProvider.getUserInfo(userId);
            if (info != null && cacheUsers) users.put(userId, info);
        }
        return info;
    }

    public synchronized void refreshUserInfoCache(UserInfo info) {
        if (info != null && info.getUserId() != null) users.put(info.getUserId(), info);
    }

    public synchronized Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        Group group = groups.get(groupId);
        if (group == null && groupProvider != null) {
            group = groupProvider.getGroupInfo(groupId);
            if (group != null && cacheGroups) groups.put(groupId, group);
        }
        return group;
    }

    public synchronized void refreshGroupInfoCache(Group group) {
        if (group != null && group.getId() != null) groups.put(group.getId(), group);
    }

    /** The name to show for a user: the name, or the id when there is none. */
    public String getUserDisplayName(UserInfo info) {
        if (info == null) return null;
        return info.getName() == null || info.getName().isEmpty() ? info.getUserId() : info.getName();
    }
}
