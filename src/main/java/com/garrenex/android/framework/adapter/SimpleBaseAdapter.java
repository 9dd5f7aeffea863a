/*
 * Adapter base where getItem always returns null and each item id is its position.
 */
package com.garrenex.android.framework.adapter;

import android.widget.BaseAdapter;

public abstract class SimpleBaseAdapter extends BaseAdapter {
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
