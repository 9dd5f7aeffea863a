/*
 * Stand-in for RongCloud IMKit's
 * io.rong.imkit.conversation.extension.component.emoticon.EmojiTab: a grid of emoji; a tap sends
 * the emoji's text to getEditInfo, the last cell sends "delete".
 */
package io.rong.imkit.conversation.extension.component.emoticon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Shows a seven-column grid of the fixed code points plus a last delete cell drawn as ⌫; a tap
 * publishes that cell's item, the emoji's text or "delete", through the LiveData that getEditInfo
 * returns.
 */
public class EmojiTab implements IEmoticonTab {
    private static final int[] EMOJI = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622, 0x1F62D, 0x1F621, 0x1F631, 0x1F44D,
            0x1F44F, 0x1F64F, 0x1F496, 0x1F339, 0x1F389};
    private final MutableLiveData<String> editInfo = new MutableLiveData<>();

    @Override
    public View obtainTabPager(Context context, ViewGroup parent) {
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return EMOJI.length + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < EMOJI.length ? new String(Character.toChars(EMOJI[position])) : "delete";
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup p) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                cell.setText(position < EMOJI.length ? (String) getItem(position) : "⌫");
                return cell;
            }
        });
        grid.setOnItemClickListener((a, v, position, id) -> editInfo.setValue((String) a.getItemAtPosition(position)));
        return grid;
    }

    @Override
    public LiveData<String> getEditInfo() {
        return editInfo;
    }
}
