/*
 * A ListView adapter for task rows. Each row shows a title, status, creation time, amount, remark
 * and an optional image grid built from a comma-separated string. The eye icon toggles a show flag
 * on the TaskVO itself and redraws, so a masked or visible amount stays that way while the list
 * objects live. The more icon stores the row in the shared pos field and opens a popup, whose two
 * entries report that position to the listener with flag 1 or 2. When the constructor's type is 0,
 * the amount, eye icon and more icon are hidden in every row.
 */
package com.synovo.fitter.module.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.module.main.ShowPictureListActivity;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTaskAdapter extends BaseAdapter {
    private Context mContext;
    private List<TaskVO> mInfoList;
    private LayoutInflater mInflater = null;
    private OnItemButtonClickListener mOnItemButtonClickeListner;
    /**
     * Holds the grid adapter of the row with images that was bound most recently.
     */
    private GridPictureAdapter pictureAdapter;
    /**
     * Position of the row whose more icon was tapped last. The popup's callbacks read it, so only
     * one tapped position is tracked at a time.
     */
    private int pos = 0;
    /**
     * Taken from the constructor's type and fixed for the adapter's lifetime; 0 hides the amount,
     * eye icon and more icon.
     */
    private int workerType = 0;

    public ProductTaskAdapter(Context context, List<TaskVO> list, int type) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mInfoList = list;
        workerType = type;
    }

    public void setOnItemButtonClickLitener(OnItemButtonClickListener listner) {
        this.mOnItemButtonClickeListner = listner;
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
        // Standard convertView reuse. For a new view, the ViewHolder constructor stores itself as
        // the view's tag; a recycled view hands that holder back.
        if (view == null) {
            view = mInflater.inflate(R.layout.product_task_item, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final TaskVO records = (TaskVO) getItem(i);
        final int position = i;
        holder.mTvTitle.setText(records.getUserName() + "的任务");
        // Visibility is set in both branches because a recycled view keeps the previous row's
        // state.
        if (StringUtils.isStringEmpty(records.getTaskRemark())) {
            holder.mTvRemark.setVisibility(View.GONE);
        } else {
            holder.mTvRemark.setVisibility(View.VISIBLE);
        }
        holder.mTvRemark.setText(records.getTaskRemark());
        holder.mTvState.setText(records.getTaskStatusName());
        holder.mTvTime.setText(TimeUtils.millis2String(records.getGmtCreated()));
        // getTaskAmount is parsed with Float.valueOf and shown with two decimals, so "12.5"
        // becomes ¥12.50. The show-flag branch below overwrites this text.
        holder.mTvPrice.setText(String.format("¥%.2f", Float.valueOf(records.getTaskAmount())));
        if (!StringUtils.isStringEmpty(records.getTaskImg())) {
            // Empty pieces from split are skipped, so "a.jpg,,b.jpg" gives two images.
            String[] arr = records.getTaskImg().split(",");
            // This local list hides the field of the same name. The click handler captures it, so
            // tapping any picture sends this row's whole image list rather than only the tapped
            // path.
            final ArrayList<String> mInfoList = new ArrayList<>();
            for (int j = 0; j < arr.length; j++) {
                if (!TextUtils.isEmpty(arr[j]))
                    mInfoList.add(arr[j]);
            }
            pictureAdapter = new GridPictureAdapter(mContext, mInfoList, true);
            pictureAdapter.setOnItemButtonClickLitener(new GridPictureAdapter.OnItemButtonClickListener() {
                @Override
                public void onClick(String path) {
                    Intent intent = new Intent(mContext, ShowPictureListActivity.class);
                    intent.putExtra("data", mInfoList);
                    mContext.startActivity(intent);
                }
            });
            holder.mGridOne.setAdapter(pictureAdapter);
            holder.mGridOne.setVisibility(View.VISIBLE);
        } else {
            holder.mGridOne.setVisibility(View.GONE);
        }
        // A visible amount is shown with two decimals; a hidden one shows four asterisks. The eye
        // icon changes to match.
        if (records.isShow()) {
            holder.mImgShow.setImageResource(R.mipmap.ic_login_pwd_show);
            holder.mTvPrice.setText(String.format("¥%.2f", Float.valueOf(records.getTaskAmount())));
        } else {
            holder.mImgShow.setImageResource(R.mipmap.ic_login_pwd_hide);
            holder.mTvPrice.setText("****");
        }
        if (workerType == 0) {
            holder.mImgShow.setVisibility(View.GONE);
            holder.mTvPrice.setVisibility(View.GONE);
            holder.mImgMore.setVisibility(View.GONE);
        }
        holder.mImgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                showPopupWindow(v);
            }
        });
        holder.mImgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the data object, not on the view, so the choice survives
                // view recycling. notifyDataSetChanged then redraws every row.
                if (records.isShow()) {
                    records.setShow(false);
                } else {
                    records.setShow(true);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Builds a new popup from layout_pop_window on each tap. The second entry is hidden when the
     * task at pos has worker type 1.
     */
    private void showPopupWindow(View anchorView) {
        View contentView = mInflater.inflate(R.layout.layout_pop_window, null);
        LinearLayout layoutItem1 = contentView.findViewById(R.id.layout_popup_item1);
        LinearLayout layoutItem2 = contentView.findViewById(R.id.layout_popup_item2);
        if (mInfoList.get(pos).getWorkerType() == 1) {
            layoutItem2.setVisibility(View.GONE);
        } else {
            layoutItem2.setVisibility(View.VISIBLE);
        }
        // The final true argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch: ");
                // Returning false lets the popup handle the touch as usual; the interceptor only
                // writes a log line.
                return false;
            }
        });
        // Shown below the anchor, shifted 10 pixels right and 10 pixels up.
        popupWindow.showAsDropDown(anchorView, 10, -10);
        layoutItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The popup is dismissed before the callback runs. Flag 1 means the first entry
                // and flag 2 the second; the listener has to have been registered beforehand.
                mOnItemButtonClickeListner.onClick(pos, 1);
            }
        });
        layoutItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mOnItemButtonClickeListner.onClick(pos, 2);
            }
        });
    }

    /**
     * Receives the row position and 1 or 2, depending on which popup entry was chosen.
     */
    public interface OnItemButtonClickListener {
        void onClick(int position, int flag);
    }


    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvState;
        TextView mTvTime;
        TextView mTvPrice;
        TextView mTvRemark;
        ImageView mImgShow;
        ImageView mImgMore;
        GridView mGridOne;

        ViewHolder(View convertView) {
            mTvTitle = convertView.findViewById(R.id.tv_title);
            mTvState = convertView.findViewById(R.id.tv_state);
            mTvPrice = convertView.findViewById(R.id.tv_price);
            mTvRemark = convertView.findViewById(R.id.tv_content);
            mTvTime = convertView.findViewById(R.id.tv_time);
            mImgShow = convertView.findViewById(R.id.img_show);
            mImgMore = convertView.findViewById(R.id.img_more);
            mGridOne = convertView.findViewById(R.id.grid_apply);
            convertView.setTag(this);
        }
    }
}
