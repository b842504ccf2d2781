/*
 * Renders the time slots of one day as grid cells with the slot text and its count, highlighting
 * busy slots in blue. The four morning slots in timesList count as busy above one booking, every
 * other slot above two. Each bind first reapplies grey defaults, then decides the highlight from
 * the slot and count.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.DriverTimeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间adapter
 */
public class LookDriverTimeAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<DriverTimeBean> mList;
	private String selectStringName;
	/**
	 * Matched against getTime() by exact string equality, so a slot written differently, such as
	 * "08:00~09:00", falls under the higher threshold.
	 */
	private List<String> timesList = new ArrayList();

	public LookDriverTimeAdapter(Context context , List<DriverTimeBean> list) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);

		timesList.add("8:00~9:00");
		timesList.add("9:00~10:00");
		timesList.add("10:00~11:00");
		timesList.add("11:00~12:00");
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.driver_time_list_item, parent, false);
			vHolder = new ViewHolder(convertView);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		DriverTimeBean bean = (DriverTimeBean) getItem(position);

		vHolder.mTvTime.setText(bean.getTime());
		// The count is turned into text by string concatenation.
		vHolder.mTvNum.setText(bean.getNum() + "");
		// Grey styling is reapplied on every bind so a recycled cell that was highlighted is reset
		// before the threshold check.
		vHolder.mLayout.setBackgroundResource(R.drawable.shape_gray_fb);
		vHolder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_11));
		vHolder.mTvNum.setTextColor(ContextCompat.getColor(mContext, R.color.cl_text_99));

		// Example: "9:00~10:00" with num 2 is highlighted, while "14:00~15:00" with num 2 stays
		// grey and needs at least 3.
		if (timesList.contains(bean.getTime())){
			if (bean.getNum() > 1){
				vHolder.mLayout.setBackgroundResource(R.drawable.shape_driver_time);
				vHolder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
				vHolder.mTvNum.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));}
		}else {
			if (bean.getNum() > 2){
				vHolder.mLayout.setBackgroundResource(R.drawable.shape_driver_time);
				vHolder.mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
				vHolder.mTvNum.setTextColor(ContextCompat.getColor(mContext, R.color.cl_blue));
			}
		}

		return convertView;
	}

	/**
	 * Stores itself as the cell tag so recycled cells skip the view lookups.
	 */
	static class ViewHolder {
		TextView mTvTime, mTvNum;
		LinearLayout mLayout;
		ViewHolder(View view) {
			mTvTime = view.findViewById(R.id.tv_time);
			mTvNum = view.findViewById(R.id.tv_num);
			mLayout = view.findViewById(R.id.layout);
			view.setTag(this);
		}
	}
}
