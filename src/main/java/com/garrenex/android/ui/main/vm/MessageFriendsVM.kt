/*
 * Manages three paged user lists shown in tabs (friends, follows, fans), plus load-more for the
 * recent chat tab, which is handed to the conversation list controller. Each list has its own page
 * counter: refreshData resets it to 1 and fetches, while loadMore increments it and fetches the
 * next page. A success on page 1 replaces the list, and later pages are appended to a copy of the
 * current value. A short page marks the end by setting the counter to Int.MAX_VALUE. A failure on
 * a later page steps the counter back, so that page is requested again next time.
 */
package com.garrenex.android.ui.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.bean.TFUserListResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.im.conversationlist.ConversationListController

class MessageFriendsVM : ViewModel() {

    private val friendsList = MutableLiveData<List<TFCurrentUserData>>()
    val friendsListLiveData: LiveData<List<TFCurrentUserData>> = friendsList

    private val followFriendsList = MutableLiveData<List<TFCurrentUserData>>()
    val followFriendsListLiveData: LiveData<List<TFCurrentUserData>> = followFriendsList

    private val fansFriendsList = MutableLiveData<List<TFCurrentUserData>>()
    val fansFriendsListLiveData: LiveData<List<TFCurrentUserData>> = fansFriendsList


    /**
     * Counters for the next page to request, starting at 1. Int.MAX_VALUE is a sentinel meaning no
     * more pages.
     */
    private var friendPageIndex = 1
    private var followFriendPageIndex = 1
    private var fansFriendPageIndex = 1
    /**
     * Sent as the page size and used as the threshold for detecting the last page.
     */
    val PAGE_SIZE = 20

    /**
     * Position selects the tab. Position 0 (recent chats) does nothing here, 1 to 3 refresh one
     * list, and any other value refreshes all three.
     */
    fun refreshData(position: Int) {
        when (position) {
            //最近聊天
            0 -> {
            }
            //好友
            1 -> {
                // Resetting to 1 also clears an earlier Int.MAX_VALUE end marker, so a refreshed
                // list can page again.
                friendPageIndex = 1
                getFriendsList(friendPageIndex)
            }
            //关注
            2 -> {
                followFriendPageIndex = 1
                getFollowFriendsList(followFriendPageIndex)
            }
            //粉丝
            3 -> {
                fansFriendPageIndex = 1
                getFansFriendsList(fansFriendPageIndex)
            }
            else -> {
                //刷新3个页签数据
                friendPageIndex = 1
                followFriendPageIndex = 1
                fansFriendPageIndex = 1
                getFriendsList(friendPageIndex)
                getFollowFriendsList(followFriendPageIndex)
                getFansFriendsList(fansFriendPageIndex)
            }
        }
    }

    /**
     * Position 0 pages the intimate conversation list. Positions 1 to 3 advance the matching
     * counter unless that list has already reached its end, and other values do nothing.
     */
    fun loadMore(position: Int) {
        when (position) {
            //最近聊天
            0 -> {
                val controller = ConversationListController.with().intimateListController
                controller.loadMore()
            }
            //好友
            1 -> {
                // At the end marker no request is made. The current list, or an empty one if none
                // was set, is written back so observers still receive an update.
                if (friendPageIndex == Int.MAX_VALUE) {
                    friendsList.value = friendsList.value ?: arrayListOf()
                } else {
                    friendPageIndex++
                    getFriendsList(friendPageIndex)
                }
            }
            //关注
            2 -> {
                if (followFriendPageIndex == Int.MAX_VALUE) {
                    followFriendsList.value = followFriendsList.value ?: arrayListOf()
                } else {
                    followFriendPageIndex++
                    getFollowFriendsList(followFriendPageIndex)
                }
            }
            //粉丝
            3 -> {
                if (fansFriendPageIndex == Int.MAX_VALUE) {
                    fansFriendsList.value = fansFriendsList.value ?: arrayListOf()
                } else {
                    fansFriendPageIndex++
                    getFansFriendsList(fansFriendPageIndex)
                }
            }
            else -> {

            }
        }
    }

    private fun getFriendsList(page: Int) {
        RetrofitService.getMainApiService().userFriends(page, PAGE_SIZE)
            .enqueue(object : RequestCallback<TFUserListResult> {
                override fun onRequestSuccess(result: TFUserListResult?) {
                    // A null result or null items counts as an empty page.
                    val tempList = result?.items ?: arrayListOf()
                    if (page == 1) {
                        friendsList.postValue(tempList.toMutableList())
                    } else {
                        // Copying into a new ArrayList gives postValue a distinct list instead of
                        // changing the one observers already hold.
                        val temp = friendsList.value ?: mutableListOf()
                        val list = ArrayList(temp)
                        list.addAll(tempList)
                        friendsList.postValue(list)
                    }
                    // Example: with PAGE_SIZE 20, a page of 7 items is appended and
                    // friendPageIndex becomes Int.MAX_VALUE, so the next loadMore(1) makes no
                    // request.
                    if (tempList.isEmpty() || tempList.size < PAGE_SIZE) {
                        friendPageIndex = Int.MAX_VALUE
                    }
                }

                override fun onRequestFailure(result: TFUserListResult?) {
                    // Writes back the current list, or an empty one, so observers are notified of
                    // the failed load. Example: if page 3 fails, friendPageIndex returns to 2 and
                    // the next loadMore(1) asks for page 3 again. A failed page 1 leaves the
                    // counter at 1.
                    friendsList.value = friendsList.value ?: arrayListOf()
                    if (page > 1) {
                        friendPageIndex = page - 1
                    }
                }
            })
    }

    /**
     * Follows the same paging rules as getFriendsList, applied to the follow list and
     * followFriendPageIndex.
     */
    private fun getFollowFriendsList(page: Int) {
        RetrofitService.getMainApiService().userFollows(page, PAGE_SIZE)
            .enqueue(object : RequestCallback<TFUserListResult> {
                override fun onRequestSuccess(result: TFUserListResult?) {
                    val tempList = result?.items ?: arrayListOf()
                    if (page == 1) {
                        followFriendsList.postValue(tempList.toMutableList())
                    } else {
                        val temp = followFriendsList.value ?: mutableListOf()
                        val list = ArrayList(temp)
                        list.addAll(tempList)
                        followFriendsList.postValue(list)
                    }
                    if (tempList.isEmpty() || tempList.size < PAGE_SIZE) {
                        followFriendPageIndex = Int.MAX_VALUE
                    }
                }

                override fun onRequestFailure(result: TFUserListResult?) {
                    followFriendsList.value = followFriendsList.value ?: arrayListOf()
                    if (page > 1) {
                        followFriendPageIndex = page - 1
                    }
                }
            })
    }

    /**
     * Follows the same paging rules as getFriendsList, applied to the fans list and
     * fansFriendPageIndex.
     */
    private fun getFansFriendsList(page: Int) {
        RetrofitService.getMainApiService().userFanss(page, PAGE_SIZE)
            .enqueue(object : RequestCallback<TFUserListResult> {
                override fun onRequestSuccess(result: TFUserListResult?) {
                    val tempList = result?.items ?: arrayListOf()
                    if (page == 1) {
                        fansFriendsList.postValue(tempList.toMutableList())
                    } else {
                        val temp = fansFriendsList.value ?: mutableListOf()
                        val list = ArrayList(temp)
                        list.addAll(tempList)
                        fansFriendsList.postValue(list)
                    }
                    if (tempList.isEmpty() || tempList.size < PAGE_SIZE) {
                        fansFriendPageIndex = Int.MAX_VALUE
                    }
                }

                override fun onRequestFailure(result: TFUserListResult?) {
                    fansFriendsList.value = fansFriendsList.value ?: arrayListOf()
                    if (page > 1) {
                        fansFriendPageIndex = page - 1
                    }
                }
            })
    }

    /**
     * A null userId sends nothing. Otherwise the user leaves the friends and follows lists at once,
     * so neither their observers nor a later write-back (loadMore at the end) show him again. If
     * the request fails, he goes back to his place in both lists.
     */
    fun cancelFollow(userId: Long?) {
        userId?.let {
            val friendsBefore = friendsList.value
            val followsBefore = followFriendsList.value
            friendsList.value?.let { friendsList.value = it.filter { u -> u.id != userId } }
            followFriendsList.value?.let { followFriendsList.value = it.filter { u -> u.id != userId } }
            RetrofitService.getMainApiService().userFollowCancel(userId)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        restoreUser(friendsList, friendsBefore, userId)
                        restoreUser(followFriendsList, followsBefore, userId)
                    }

                })
        }
    }

    private fun restoreUser(
        target: MutableLiveData<List<TFCurrentUserData>>,
        before: List<TFCurrentUserData>?,
        userId: Long
    ) {
        val index = before?.indexOfFirst { it.id == userId } ?: -1
        val current = target.value ?: return
        if (before == null || index < 0 || current.any { it.id == userId }) return
        val list = ArrayList(current)
        list.add(minOf(index, list.size), before[index])
        target.value = list
    }

}
