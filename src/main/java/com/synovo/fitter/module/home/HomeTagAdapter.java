/*
 * Supplies the home screen's tiles: each HomeTagBean gives a tile its icon and label, and a count
 * badge is picked by looking for fixed substrings in that label. The thirteen counters live in
 * fields shared by every tile. setNum stores twelve of them without redrawing, while
 * setComplaintClaimCount stores the last one and calls notifyDataSetChanged. Calling setNum first
 * and setComplaintClaimCount after therefore refreshes all badges at once. Rows are recycled
 * through ViewHolder, which HomeTagCenterAdapter also uses.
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

public class HomeTagAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * The caller's list itself is kept, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    private List<HomeTagBean> mListHomeTag;
    /**
     * Badge counters, one per label keyword. All start at zero (the last four by Java's default),
     * which keeps their badges hidden until set.
     */
    private int awaitReservationCount = 0;
    private int orderCenterCount = 0;
    private int applyCount = 0;
    private int serverCount = 0;
    private int waitServiceCount = 0;
    private int waitUrgentCount = 0;
    private int falseReservationCount = 0;
    private int mustFollowOrderCount = 0;
    private int pending = 0;
    private int projectOrderCount;
    private int dispatchOrderCount;
    private int unreadProblemCount;
    private int complaintClaimCount;

    public HomeTagAdapter(Context context, List<HomeTagBean> list) {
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
        // The position doubles as the id, so ids follow list order rather than the item.
        return position;
    }

    /**
     * Stores twelve counters by position and does not redraw. The new numbers appear on the next
     * getView, for example after setComplaintClaimCount or an explicit notifyDataSetChanged.
     */
    public void setNum(int awaitReservationCount, int orderCenterCount, int applyCount, int
            serverCount
            , int waitServiceCount, int waitUrgentCount, int falseReservationCount, int
            mustFollowOrderCount, int pending, int projectOrderCount, int dispatchOrderCount,int unreadProblemCount) {
        this.awaitReservationCount = awaitReservationCount;
        this.orderCenterCount = orderCenterCount;
        this.applyCount = applyCount;
        this.serverCount = serverCount;
        this.waitServiceCount = waitServiceCount;
        this.waitUrgentCount = waitUrgentCount;
        this.falseReservationCount = falseReservationCount;
        this.mustFollowOrderCount = mustFollowOrderCount;
        this.pending = pending;
        this.projectOrderCount = projectOrderCount;
        this.dispatchOrderCount = dispatchOrderCount;
        this.unreadProblemCount = unreadProblemCount;
    }

    public void setComplaintClaimCount(int complaintClaimCount) {
        this.complaintClaimCount = complaintClaimCount;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. A new row is inflated without
        // attaching it to parent, because the adapter view attaches it itself.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_tag_item, parent, false);
            // The ViewHolder constructor stores itself as the view's tag, which the else branch
            // reads back on reuse.
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeTagBean homeTagBean = (HomeTagBean) getItem(position);
        holder.mImg.setImageResource(homeTagBean.getIcon());
        holder.mTvContent.setText(homeTagBean.getText());
        // Keywords are tried in this order and the first one the label contains wins. A label
        // holding both the first and second keywords therefore shows awaitReservationCount.
        if (homeTagBean.getText().contains("待预约")) {
            // Concatenation turns the count into decimal text, e.g. 7 becomes "7". Only an exact
            // zero hides the badge, so any other value, negative included, is shown.
            holder.mBtnNum.setText("" + awaitReservationCount);
            if (awaitReservationCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("抢单")) {
            holder.mBtnNum.setText("" + orderCenterCount);
            if (orderCenterCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("已申请")) {
            holder.mBtnNum.setText("" + applyCount);
            if (applyCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("待接受")) {
            holder.mBtnNum.setText("" + serverCount);
            if (serverCount == 0) {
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
        } else if (homeTagBean.getText().contains("催上门")) {
            holder.mBtnNum.setText("" + waitUrgentCount);
            if (waitUrgentCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("虚假预约")) {
            holder.mBtnNum.setText("" + falseReservationCount);
            if (falseReservationCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("必跟订单")) {
            holder.mBtnNum.setText("" + mustFollowOrderCount);
            if (mustFollowOrderCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("挂起订单")) {
            holder.mBtnNum.setText("" + pending);
            if (pending == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("项目订单")) {
            holder.mBtnNum.setText("" + projectOrderCount);
            if (projectOrderCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("已派送单")) {
            holder.mBtnNum.setText("" + dispatchOrderCount);
            if (dispatchOrderCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("反馈记录")) {
            holder.mBtnNum.setText("" + unreadProblemCount);
            if (unreadProblemCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else if (homeTagBean.getText().contains("投诉")) {
            holder.mBtnNum.setText("" + complaintClaimCount);
            if (complaintClaimCount == 0) {
                holder.mBtnNum.setVisibility(View.GONE);
            } else {
                holder.mBtnNum.setVisibility(View.VISIBLE);
            }
        } else {
            // Labels with no keyword hide the badge explicitly, since a recycled row may still
            // show the badge of the tile it held before.
            holder.mBtnNum.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's three child views so getView skips findViewById on reuse. It is static and
     * package-visible, so HomeTagCenterAdapter builds its rows with it too.
     */
    static class ViewHolder {

        TextView mTvContent;
        TextView mBtnNum;
        ImageView mImg;

        ViewHolder(View view) {
            mImg = view.findViewById(R.id.img);
            mTvContent = view.findViewById(R.id.tv_content);
            mBtnNum = view.findViewById(R.id.btn_num);
            // Tagging the row with its holder is what lets getView recover the holder from
            // convertView.
            view.setTag(this);
        }
    }

}
