/*
 * RecyclerView adapter that shows one header row above a list of sign places, each with its full
 * address and a formatted start time. Adapter positions are shifted by one: position 0 is the
 * header, and position n binds list item n-1.
 */
package com.synovo.fitter.module.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.SignPlaceModel;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.List;

public class SignPlaceAdapter extends RecyclerView.Adapter<SignPlaceAdapter.MyViewHolder> {
    private List<SignPlaceModel.SignPlaceBean> mList;
    private Context mContext;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private LayoutInflater mInflater = null;//LayoutInflater对象

    public SignPlaceAdapter(Context mContext, List<SignPlaceModel.SignPlaceBean> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so no header either. An empty list gives 1 row, the header
        // only.
        return mList == null ? 0 : mList.size() + 1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // For example, position 1 binds mList.get(0) and position 3 binds mList.get(2).
        SignPlaceModel.SignPlaceBean signPlaceBean = mList.get(position - 1);
        holder.mAddress.setText(signPlaceBean.getFullAddress());
        // A missing start time sets a blank instead of passing null to millis2String. The explicit
        // blank also clears text left on a recycled row.
        if (null ==signPlaceBean.getStartTime()) {
            holder.mTime.setText("");

        } else {
            holder.mTime.setText(TimeUtils.millis2String(signPlaceBean.getStartTime()));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_place_item_header, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.sign_place_item, parent, false));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only TYPE_HEADER and TYPE_NORMAL are returned, so onCreateViewHolder uses the header
        // layout for position 0 only.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so the header has id 0 and list item k has id k+1.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mAddress;
        TextView mTime;

        /**
         * Both views are looked up for header rows too. Binding returns before touching them, so
         * the header layout doesn't have to contain them.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            mAddress = itemView.findViewById(R.id.address);
            mTime = itemView.findViewById(R.id.time);
        }
    }

}
