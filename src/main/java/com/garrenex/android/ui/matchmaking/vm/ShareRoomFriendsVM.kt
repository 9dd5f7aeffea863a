/*
 * Keeps four paged lists of friends for a room-sharing screen (intimate friends, friends, follows
 * and fans) and exposes each to observers as read-only LiveData. Each list has its own page
 * counter. refreshData resets a counter to 1 and fetches that page, and loadMore advances it and
 * fetches the next one. The network callbacks either replace the list (page 1) or append to it,
 * and set the counter to Int.MAX_VALUE once a page comes back short. Failed requests re-emit the
 * current list and step the counter back, so the next loadMore asks for the same page again.
 */
package com.garrenex.android.ui.matchmaking.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.IntimateFriendsItem
import com.garrenex.android.framework.bean.IntimateFriendsListResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService

class ShareRoomFriendsVM : ViewModel() {

    /**
     * Each list is held in a private MutableLiveData paired with a public LiveData view, so only
     * this view model can emit new lists.
     */
    private val intimateFriendsListM = MutableLiveData<List<IntimateFriendsItem>>()
    val intimateFriendsListLiveData: LiveData<List<IntimateFriendsItem>> = intimateFriendsListM

    private val friendsListM = MutableLiveData<List<IntimateFriendsItem>>()
    val friendsListLiveData: LiveData<List<IntimateFriendsItem>> = friendsListM

    private val followFriendsListM = MutableLiveData<List<IntimateFriendsItem>>()
    val followFriendsListLiveData: LiveData<List<IntimateFriendsItem>> = followFriendsListM

    private val fansFriendsListM = MutableLiveData<List<IntimateFriendsItem>>()
    val fansFriendsListLiveData: LiveData<List<IntimateFriendsItem>> = fansFriendsListM


    // Int.MAX_VALUE marks that no further pages are left
    private var intimateFriendPageIndex = 1
    /**
     * Each counter holds the page most recently requested, not the page last received, because
     * loadMore increments it before the request finishes.
     */
    private var friendPageIndex = 1
    private var followFriendPageIndex = 1
    private var fansFriendPageIndex = 1

    /**
     * Index 0 selects intimate friends, 1 friends and 2 fans. Any other index resets and reloads
     * all four lists, and that branch is the only path in this class that loads the follow list.
     */
    fun refreshData(index: Int) {
        when(index) {
            0 -> {
                intimateFriendPageIndex = 1
                getIntimateFriendsList(intimateFriendPageIndex)
            }
            1 -> {
                friendPageIndex = 1
                getFriendsList(friendPageIndex)
            }
            2 -> {
                fansFriendPageIndex = 1
                getFansFriendsList(fansFriendPageIndex)
            }

            else -> {
                intimateFriendPageIndex = 1
                friendPageIndex = 1
                followFriendPageIndex = 1
                fansFriendPageIndex = 1

                getIntimateFriendsList(intimateFriendPageIndex)
                getFriendsList(friendPageIndex)
                getFollowFriendsList(followFriendPageIndex)
                getFansFriendsList(fansFriendPageIndex)
            }
        }
    }

    /**
     * Uses the same index mapping as refreshData, except that the follow list has no branch here,
     * so an index of 3 or more does nothing.
     */
    fun loadMore(index: Int) {
        when(index) {
            0 -> {
                if (intimateFriendPageIndex != Int.MAX_VALUE) {
                    intimateFriendPageIndex++
                    getIntimateFriendsList(intimateFriendPageIndex)
                } else {
                    // With no pages left, the current list (or an empty one) is posted again, so
                    // observers still get an emission for this load-more request even though
                    // nothing is fetched.
                    intimateFriendsListM.value = intimateFriendsListLiveData.value ?: mutableListOf()
                }
            }
            1 -> {
                if (friendPageIndex != Int.MAX_VALUE) {
                    friendPageIndex++
                    getFriendsList(friendPageIndex)
                } else {
                    friendsListM.value = friendsListLiveData.value ?: mutableListOf()
                }
            }
            2 -> {   // 粉丝
                if (fansFriendPageIndex != Int.MAX_VALUE) {
                    fansFriendPageIndex++
                    getFansFriendsList(fansFriendPageIndex)
                } else {
                    fansFriendsListM.value = fansFriendsListLiveData.value ?: mutableListOf()
                }
            }
        }
    }

    /**
     * Only this request passes an explicit page size of 20. The other fetchers rely on the same
     * threshold of 20 when they decide that the last page has been reached.
     */
    private fun getIntimateFriendsList(pageIndex: Int) {
        RetrofitService.mainApiService.getIntimateFriendList(pageIndex, 20)
            .enqueue(object : RequestCallback<IntimateFriendsListResult> {
                override fun onRequestSuccess(result: IntimateFriendsListResult?) {
                    // A null result or a missing data or content field is treated as an empty
                    // page.
                    val list = result?.data?.content ?: mutableListOf()
                    // Sorts the fetched page by intimacyValue in descending order (for example,
                    // values 50 and 80 come out as 80 then 50). Only the new page is sorted, so a
                    // multi-page list is ordered within each page, not across pages.
                    list.sortWith(Comparator { o1, o2 ->
                        o2.intimacyValue - o1.intimacyValue
                    })
                    if (pageIndex == 1) {
                        intimateFriendsListM.postValue(list)
                    } else {
                        // Copies the current value into a new ArrayList before appending, so
                        // observers receive a different list instance rather than a mutation of
                        // the one they already hold.
                        val friendList = ArrayList(intimateFriendsListLiveData.value ?: mutableListOf())
                        friendList.addAll(list)
                        intimateFriendsListM.postValue(friendList)
                    }
                    // A page with fewer than 20 items ends paging. For example, 13 items sets the
                    // counter to Int.MAX_VALUE, and later loadMore calls only re-emit the list.
                    if (list.isEmpty() || list.size < 20) {
                        intimateFriendPageIndex = Int.MAX_VALUE
                    }
                }

                override fun onRequestFailure(result: IntimateFriendsListResult?) {
                    intimateFriendsListM.value = intimateFriendsListLiveData.value ?: mutableListOf()
                    // Rolls the counter back to the page before the failed one. For example, if a
                    // failed request for page 3 sets it to 2, the next loadMore asks for page 3
                    // again. A failed page 1 leaves the counter at 1.
                    if (pageIndex > 1) {
                        intimateFriendPageIndex = pageIndex - 1
                    }
                }
            })
    }

    /**
     * Works the same way as the intimate-friends fetch but without sorting: page 1 replaces the
     * list, later pages are appended, and a short page sets friendPageIndex to Int.MAX_VALUE.
     */
    private fun getFriendsList(pageIndex: Int) {
        RetrofitService.mainApiService.getFriendList(pageIndex)
            .enqueue(object : RequestCallback<IntimateFriendsListResult> {
                override fun onRequestSuccess(result: IntimateFriendsListResult?) {
                    val list = result?.data?.content ?: mutableListOf()
                    if (pageIndex == 1) {
                        friendsListM.postValue(list)
                    } else {
                        val friendList = ArrayList(friendsListLiveData.value ?: mutableListOf())
                        friendList.addAll(list)
                        friendsListM.postValue(friendList)
                    }
                    if (list.isEmpty() || list.size < 20) {
                        friendPageIndex = Int.MAX_VALUE
                    }
                }

                override fun onRequestFailure(result: IntimateFriendsListResult?) {
                    friendsListM.value = friendsListLiveData.value ?: mutableListOf()
                    if (pageIndex > 1) {
                        friendPageIndex = pageIndex - 1
                    }
                }
            })
    }

    /**
     * Fills the follow list the same way. Within this class it is reached only from the reset-all
     * branch of refreshData.
     */
    private fun getFollowFriendsList(pageIndex: Int) {
        RetrofitService.mainApiService.getFollowFriendList(pageIndex)
            .enqueue(object : RequestCallback<IntimateFriendsListResult> {
                override fun onRequestSuccess(result: IntimateFriendsListResult?) {
                    val list = result?.data?.content ?: mutableListOf()
                    if (pageIndex == 1) {
                        followFriendsListM.postValue(list)
                    } else {
                        val friendList = ArrayList(followFriendsListLiveData.value ?: mutableListOf())
                        friendList.addAll(list)
                        followFriendsListM.postValue(friendList)
                    }
                    if (list.isEmpty() || list.size < 20) {
                        followFriendPageIndex = Int.MAX_VALUE
                    }
                }

                override fun onRequestFailure(result: IntimateFriendsListResult?) {
                    followFriendsListM.value = followFriendsListLiveData.value ?: mutableListOf()
                    if (pageIndex > 1) {
                        followFriendPageIndex = pageIndex - 1
                    }
                }
            })
    }

    /**
     * Fills the fans list, which tabs with index 2 use for both refresh and load-more.
     */
    private fun getFansFriendsList(pageIndex: Int) {
        RetrofitService.mainApiService.getFansFriendList(pageIndex)
            .enqueue(object : RequestCallback<IntimateFriendsListResult> {
                override fun onRequestSuccess(result: IntimateFriendsListResult?) {
                    val list = result?.data?.content ?: mutableListOf()
                    if (pageIndex == 1) {
                        fansFriendsListM.postValue(list)
                    } else {
                        val friendList = ArrayList(fansFriendsListLiveData.value ?: mutableListOf())
                        friendList.addAll(list)
                        fansFriendsListM.postValue(friendList)
                    }
                    if (list.isEmpty() || list.size < 20) {
                        fansFriendPageIndex = Int.MAX_VALUE
                    }
                }

                override fun onRequestFailure(result: IntimateFriendsListResult?) {
                    fansFriendsListM.value = fansFriendsListLiveData.value ?: mutableListOf()
                    // Unlike the other failure handlers, this one decrements the current counter
                    // field instead of deriving the value from the failed pageIndex, and it skips
                    // the step when the field is already 1 or less.
                    if (fansFriendPageIndex > 1) {
                        fansFriendPageIndex--
                    }
                }
            })
    }

    /**
     * Sends an unfollow request only when userId is non-null. Both callbacks are empty, so no list
     * is changed or reloaded after the call.
     */
    fun cancelFollow(userId: Long?) {
        userId?.let {
            RetrofitService.mainApiService.userFollowCancel(it)
                .enqueue(object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                    }
                })
        }
    }

}
