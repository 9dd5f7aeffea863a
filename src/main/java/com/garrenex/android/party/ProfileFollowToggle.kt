/*
 * Toggles whether the viewer follows a user from the profile card. Shared boolean refs hold the
 * current follow state and an in-flight flag.
 */
package com.garrenex.android.party

import com.garrenex.android.databinding.DialogUserDataCardBinding
import kotlin.jvm.internal.Ref

/** Follows or unfollows a user and updates the card's button text. */
internal class ProfileFollowToggle(private val activity: PartyRoomActivity, private val followed: Ref.BooleanRef, private val uid: Long, private val binding: DialogUserDataCardBinding, private val following: Ref.BooleanRef) : suspend () -> Unit {
    /**
     * The state and button label flip only after request succeeds; finally clears following even
     * when the request throws.
     */
    override suspend fun invoke() { try { activity.session.repo.request(if(followed.element)"DELETE"else"POST", if(followed.element)"/api/v1/user/un-follow/$uid"else"/api/v1/user/follow/$uid"); followed.element=!followed.element; binding.followTa.text=if(followed.element)"取消关注"else"关注" } finally { following.element=false } }
}
