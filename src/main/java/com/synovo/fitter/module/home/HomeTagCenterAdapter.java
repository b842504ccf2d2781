/*
 * Supplies a second, smaller set of home tiles with the same row pattern as HomeTagAdapter. Each
 * HomeTagBean gives the icon and label, and a badge count is picked by keyword in the label. Three
 * counters are kept. setNum stores two of them without redrawing, and setWaitHandleTicketCount
 * stores the third and calls notifyDataSetChanged, so calling them in that order refreshes all
 * badges together.
 */
package com.synovo.fitter.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.HomeTagBean;

import java.util.List;

public class HomeTagCenterAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<HomeTagBean> mListHomeTag;
    private int awaitReservationCount = 0;
    private int waitHandleTicketCount = 0;
    private int waitServiceCount = 0;

    public HomeTagCenterAdapter(Context context, List<HomeTagBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListHomeTag = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mListHomeTag == null ? 0 : mListHomeTag.size();
    }

    @Override
    public Object getItem(int position) {
        return mListHomeTag.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the counts; the badges change on the next getView.
     */
    public void setNum(int awaitReservationCount,int waitServiceCount) {
        this.awaitReservationCount = awaitReservationCount;
        this.waitServiceCount = waitServiceCount;
    }

    public void setWaitHandleTicketCount(int waitHandleTicketCount) {
        this.waitHandleTicketCount = waitHandleTicketCount;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows use HomeTagAdapter's ViewHolder. This relies on home_tag_center holding views with
        // the same ids img, tv_content and btn_num.
        HomeTagAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_tag_center, parent, false);
            holder = new HomeTagAdapter.ViewHolder(convertView);
        } else {
            holder = (HomeTagAdapter.ViewHolder) convertView.getTag();
        }
        HomeTagBean homeTagBean = (HomeTagBean) getItem(position);
        holder.mImg.setImageResource(homeTagBean.getIcon());
        holder.mTvContent.setText(homeTagBean.getText());
        // The first keyword the label contains decides the count. A label with none of the three
        // gets its badge hidden in the final else, which also clears a badge left on a recycled
        // row.
        if (homeTagBean.getText().contains("待预约")) {
            // A zero count hides the badge; any other value is shown as its decimal text.
            holder.mBtnNum.setText("" + awaitReservationCount);
            if (awaitReservationCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("工单待办")) {
            holder.mBtnNum.setText("" + waitHandleTicketCount);
            if (waitHandleTicketCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("待服务")) {
            holder.mBtnNum.setText("" + waitServiceCount);
            if (waitServiceCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mBtnNum.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {

        TextView mTvContent;
        TextView mBtnNum;
        ImageView mImg;

        ViewHolder(View view) {
            mImg = view.findViewById(R.id.img);
            mTvContent = view.findViewById(R.id.tv_content);
            mBtnNum = view.findViewById(R.id.btn_num);
            view.setTag(this);
        }
    }

}
