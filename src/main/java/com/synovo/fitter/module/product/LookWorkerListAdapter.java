/*
 * Backs the member list, where each row shows a name, a mobile number and the worker type in
 * parentheses. Rows recycle their views through a ViewHolder stored as the view tag. The call icon
 * is hidden on the row whose user id matches the signed-in user, read from AppPreference when the
 * adapter is built.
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
import com.synovo.publicmodel.utils.AppPreference;

import java.util.List;

/**
 * 描述：查看工人Adapter
* */
public class LookWorkerListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<TaskVO> mInfoList;//数据源
    String mUserId;

    public LookWorkerListAdapter(Context context, List<TaskVO> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mInfoList = list;

        // Read once and turned into a string so it can be compared with each member's user id; a
        // different signed-in user needs a new adapter.
        mUserId = "" + AppPreference.getUserId(mContext);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New views get a holder that tags itself onto the view, and recycled views return it
        // through getTag, so both paths end with a usable holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.worker_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TaskVO bean = (TaskVO) getItem(position);
        holder.mTvName.setText(bean.getUserName());
        holder.mTvPhone.setText(bean.getUserMobile());
        // Both branches set visibility because a recycled row would otherwise keep the state left
        // by its previous member.
        if(bean.getUserId().equals("" + mUserId)){
            holder.mImgCall.setVisibility(View.GONE);
        }else{
            holder.mImgCall.setVisibility(View.VISIBLE);
        }
        // Wraps the type name in parentheses, e.g. Plumber is shown as (Plumber).
        holder.mTvHint.setText(String.format("(%s)", bean.getWorkerTypeName()));
        // The shared row layout has a checkbox that this list keeps hidden on every bind.
        holder.mCheck.setVisibility(View.GONE);

        return convertView;
    }

    static class ViewHolder {

        CheckBox mCheck;
        TextView mTvName;
        TextView mTvPhone;
        TextView mTvHint;
        ImageView mImgCall;

        ViewHolder(View itemView) {
            mCheck = itemView.findViewById(R.id.check);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvHint = itemView.findViewById(R.id.tv_hint);
            mTvPhone = itemView.findViewById(R.id.tv_phone);
            mImgCall = itemView.findViewById(R.id.img_call);

            itemView.setTag(this);
        }
    }
}
