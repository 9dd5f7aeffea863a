/*
 * Stand-in for RongCloud IMKit's
 * io.rong.imkit.conversation.extension.component.emoticon.IEmoticonTab: one page of the emoticon
 * board; what the user picks arrives as text through getEditInfo ("delete" for the delete key).
 */
package io.rong.imkit.conversation.extension.component.emoticon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

public interface IEmoticonTab {
    View obtainTabPager(Context context, ViewGroup parent);

    LiveData<String> getEditInfo();
}
