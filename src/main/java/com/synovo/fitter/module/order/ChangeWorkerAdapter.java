/*
 * Fills worker_list_item rows in a ListView with each TaskVO's friend name and mobile number. It
 * keeps the caller's list reference, not a copy, so changes the activity makes to that list appear
 * after notifyDataSetChanged. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.synovo.fitter.module.order;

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

public class ChangeWorkerAdapter extends BaseAdapter{

    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Shared with the activity and never replaced here.
     */
    private List<TaskVO> mInfoList;

    public ChangeWorkerAdapter(Context context, List<TaskVO> list){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mInfoList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows and does not fail.
        return mInfoList == null?0:mInfoList.size();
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
        final ViewHolder holder;

        // A row is inflated only when there is no recycled view; the ViewHolder stores itself as
        // the view's tag, and the else branch reads it back so it can skip the findViewById
        // lookups.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.worker_list_item,parent,false);
            holder = new ViewHolder(convertView);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        TaskVO info = (TaskVO)getItem(position);
        holder.mTvName.setText(info.getFriendName());
        holder.mTvPhone.setText(info.getFriendMobile());
        // The hint and call icon are reset on every bind, so every row, recycled or new, shows an
        // empty hint and no call icon.
        holder.mTvHint.setText("");
        holder.mImgCall.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        CheckBox mCheck;

        TextView mTvName;

        TextView mTvHint;

        TextView mTvPhone;

        ImageView mImgCall;

        ViewHolder(View view) {
            mCheck = view.findViewById(R.id.check);
            mTvName = view.findViewById(R.id.tv_name);
            mTvHint = view.findViewById(R.id.tv_hint);
            mTvPhone = view.findViewById(R.id.tv_phone);
            mImgCall = view.findViewById(R.id.img_call);
            // getView relies on this tag to get the holder back from a recycled row.
            view.setTag(this);
        }
    }
}
