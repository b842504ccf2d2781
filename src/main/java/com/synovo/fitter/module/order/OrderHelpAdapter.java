/*
 * RecyclerView adapter for an order's help history. Each row shows one request (time, tag names
 * plus remark, images) and, when one exists, the first record in the full list whose parentHelpId
 * equals that request's id, shown as the reply. The caller passes two lists: the rows to show and
 * every record used for reply lookup. The adapter keeps both references, so the caller refills
 * them in place and then notifies.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.bean.ServiceHelpModel;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderHelpAdapter extends RecyclerView.Adapter<OrderHelpAdapter.MyViewHolder> {

    /**
     * The rows shown; getItemCount and onBindViewHolder index into it.
     */
    private List<ServiceHelpModel.ServiceHelpBean> logEntityList;

    /**
     * Searched on every bind to find a row's reply.
     */
    private List<ServiceHelpModel.ServiceHelpBean> mListAll;

    /**
     * 初始化Inflater对象
     */
    private LayoutInflater mInflater = null;

    /**
     * Overwritten on each bind; every grid gets its own new GridPictureAdapter.
     */
    private GridPictureAdapter pictureAdapter;

    private Context mContext;

    public OrderHelpAdapter(Context context, List<ServiceHelpModel.ServiceHelpBean> logEntityList, List<ServiceHelpModel.ServiceHelpBean> listAll) {
        mContext = context;
        this.logEntityList = logEntityList;
        this.mListAll = listAll;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return logEntityList == null ? 0 : logEntityList.size();
    }


    @Override
    public OrderHelpAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_help_item, parent, false);
        return new OrderHelpAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderHelpAdapter.MyViewHolder holder, int position) {
        final ServiceHelpModel.ServiceHelpBean entity = logEntityList.get(position);
        holder.mTime1.setText(TimeUtils.millis2String(entity.getGmtCreated()));
        holder.mDesc1.setText(entity.getTagName() + "\n" + entity.getRemark());
        // img is a comma-separated list of URLs with empty pieces dropped, so "a.jpg,,b.jpg,"
        // gives [a.jpg, b.jpg].
        if (!StringUtils.isStringEmpty(entity.getImg())) {//是否有图片
            String[] s = entity.getImg().split(",");
            ArrayList<String> pictures = new ArrayList<>();
            for (int j = 0; j < s.length; j++) {
                if (!TextUtils.isEmpty(s[j])) {
                    pictures.add(s[j]);
                }
            }
            pictureAdapter = new GridPictureAdapter(mContext, pictures, true);
            holder.mGridOne.setAdapter(pictureAdapter);
        } else {
            // Clearing the adapter stops a recycled row from showing the previous request's
            // pictures.
            holder.mGridOne.setAdapter(null);
        }
        boolean isReply = false;
        // This is a linear scan where the first match wins. getParentHelpId() is called on every
        // record here, so each one must have a non-null value.
        for (int i = 0; i < mListAll.size(); i++) {
            if (mListAll.get(i).getParentHelpId().equals(entity.getId())) {
                isReply = true;
                holder.mTime2.setText(TimeUtils.millis2String(mListAll.get(i).getGmtCreated()));
                holder.mDesc2.setText(mListAll.get(i).getRemark());
                holder.mName.setText(mListAll.get(i).getUserName());
                // A null reply img is treated as having no pictures.
                String[] merchantImgs = mListAll.get(i).getImg() == null ? new String[0] : mListAll.get(i).getImg().split(",");
                ArrayList<String> merchantPicture = new ArrayList<>();
                for (int j = 0; j < merchantImgs.length; j++) {
                    if (!TextUtils.isEmpty(merchantImgs[j])) {
                        merchantPicture.add(merchantImgs[j]);
                    }
                }
                pictureAdapter = new GridPictureAdapter(mContext, merchantPicture, true);
                holder.mGridTwo.setAdapter(pictureAdapter);
                break;
            }
        }
        // Visibility is set on every bind because holders are reused across rows that may or may
        // not have a reply.
        if (isReply) {//true就有反馈，false没有反馈
            holder.mLayoutCustomer.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutCustomer.setVisibility(View.GONE);
        }

    }


    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they do not stay with a record when the list changes.
        return position;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the tree again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTime1, mDesc1;

        TextView mTime2, mDesc2, mName;

        GridView mGridOne, mGridTwo;

        LinearLayout mLayoutCustomer;

        MyViewHolder(View view) {
            super(view);
            mDesc1 = (TextView) view.findViewById(R.id.tv_msg);

            mTime1 = (TextView) view.findViewById(R.id.tv_time1);

            mTime2 = (TextView) view.findViewById(R.id.tv_time2);

            mDesc2 = (TextView) view.findViewById(R.id.tv_msg2);

            mName = (TextView) view.findViewById(R.id.tv_name);

            mGridOne = (GridView) view.findViewById(R.id.grid_view_img);

            mGridTwo = (GridView) view.findViewById(R.id.grid_view_img_customer);

            mLayoutCustomer = (LinearLayout) view.findViewById(R.id.layout_receive);

        }
    }
}
