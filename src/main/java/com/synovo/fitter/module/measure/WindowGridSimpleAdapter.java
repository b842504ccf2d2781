/*
 * Supplies a single-choice grid where each cell's drawable resource id becomes the CheckBox
 * background and its label goes into a separate TextView. The caller passes parallel arrays of ids
 * and labels. select records one position and triggers a redraw, and getView checks only the cell
 * whose position matches it.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synovo.fitter.R;

public class WindowGridSimpleAdapter  extends BaseAdapter{
	private LayoutInflater mInflater = null;
	private int[] mInfoList;
	private String[] mInfoStringList;
	/**
	 * Starts at -1, which matches no position, so no cell is checked at first.
	 */
	private int selectPos = -1;
	private Context mContext;

	public WindowGridSimpleAdapter(Context context, int[] infoList, String[] infoStringList) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mInfoList = infoList;
		mInfoStringList = infoStringList;
	}

	@Override
	public int getCount() {
		return mInfoList == null ? 0 : mInfoList.length;
	}

	@Override
	public Object getItem(int position) {
		return mInfoList[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void select(int pos) {
		selectPos = pos;
		notifyDataSetChanged();
	}

	/**
	 * 列表每一项
	 */
	static class ViewHolder {
		/**
		 * 图
		 */
		CheckBox mCheck;
		TextView mTvName;
		/**
		 * 初始化控件
		 */
		ViewHolder(View view) {
			mCheck = (CheckBox) view.findViewById(R.id.cb_window_type_select);
			mTvName = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(this);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates a cell only when there is no recycled view; otherwise the ViewHolder stored as
		// the tag supplies both child views.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.window_simple_gridview, parent, false);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int info = (Integer) getItem(position);
		// A null or empty label array leaves the TextView as it was; otherwise the label is read
		// at the icon's position, so the array must be at least as long as the icon array.
		if (mInfoStringList != null && mInfoStringList.length > 0) {
			String infoString = mInfoStringList[position];
			holder.mTvName.setText(infoString);
		}
		holder.mCheck.setBackgroundResource(info);
		if (selectPos == position) {
			holder.mCheck.setChecked(true);
		} else {
			holder.mCheck.setChecked(false);
		}
		return convertView;
	}
}
