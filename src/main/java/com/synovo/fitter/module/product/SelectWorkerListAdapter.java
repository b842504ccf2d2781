/*
 * A ListView adapter that shows each worker's name and phone and checks every row whose friend
 * user id equals the id given to the constructor. The hint text is cleared and the call icon
 * hidden in each row, because the shared layout is not used for those here.
 */
package com.synovo.fitter.module.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.TaskVO;

import java.util.List;

public class SelectWorkerListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TaskVO> mInfoList;
    private LayoutInflater mInflater = null;
    /**
     * Compared with each row's friend user id. equals is called on this value, so it has to be
     * non-null whenever rows are bound.
     */
    private String userId;

    public SelectWorkerListAdapter(Context context, List<TaskVO> list, String userId) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mInfoList = list;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            // A new view gets a fresh holder, which the ViewHolder constructor stores as the tag;
            // a recycled view returns that holder through getTag.
            view = mInflater.inflate(R.layout.worker_list_item, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TaskVO records = (TaskVO) getItem(i);
        holder.mTvName.setText(records.getFriendName());
        holder.mTvPhone.setText(records.getFriendMobile());
        // Reset on every bind so a recycled view carries no leftover hint text or visible call
        // icon.
        holder.mTvHint.setText("");
        holder.mImgCall.setVisibility(View.GONE);
        // The check state is set in both branches because the view may have been recycled from a
        // checked row.
        if (userId.equals(records.getFriendUserId())) {
            holder.mCheck.setChecked(true);
        } else {
            holder.mCheck.setChecked(false);
        }
        return view;
    }

    static class ViewHolder {
        TextView mTvName, mTvHint, mTvPhone;
        ImageView mImgCall;
        CheckBox mCheck;

        ViewHolder(View convertView) {
            mCheck = convertView.findViewById(R.id.check);
            mTvName = convertView.findViewById(R.id.tv_name);
            mTvHint = convertView.findViewById(R.id.tv_hint);
            mTvPhone = convertView.findViewById(R.id.tv_phone);
            mImgCall = convertView.findViewById(R.id.img_call);
            convertView.setTag(this);
        }
    }
}
