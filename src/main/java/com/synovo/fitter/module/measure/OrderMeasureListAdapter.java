/*
 * Binds each order measurement record to a collapsible list row showing the order number, a tag
 * shown only for business type 4, a nested history list, an optional grid of draft pictures, and a
 * button that opens the record's URL. getView reuses rows through a ViewHolder kept in the row's
 * tag, so each per-row setting is reassigned on every call. Clicking the header toggles the nested
 * list and turns the arrow with rotation. show and dismiss animate a view's height between 0 and a
 * given value over 500 ms.
 */
package com.synovo.fitter.module.measure;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderMeasureListBean;
import com.synovo.fitter.module.main.ShowPictureListActivity;
import com.synovo.publicmodel.adapter.GridPictureAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderMeasureListAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<OrderMeasureListBean> mList;
    /**
     * Reassigned on every bind, so this field and pictureAdapter hold only the adapters of the row
     * bound last; each row's ListView and GridView keep their own adapter.
     */
    private MeasureListHisAdapter measureListHisAdapter;
    private GridPictureAdapter pictureAdapter;
    private String name;

    public OrderMeasureListAdapter(Context context, List<OrderMeasureListBean> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.order_measure_list_adapter, parent, false);
            // The ViewHolder constructor stores itself with setTag, which is what the else branch
            // reads back for recycled rows.
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderMeasureListBean data = (OrderMeasureListBean) getItem(position);
        holder.mTvOrderNum.setText("关联订单: " + data.getOrderNum());
        // Hidden first so that a recycled row that showed the tag for a type 4 record does not
        // keep it for a record of another type.
        holder.mTvTag.setVisibility(View.GONE);
        if (data.getOrderBusinessType()==4) {
            holder.mTvTag.setVisibility(View.VISIBLE);

        }

        //量房要求点击展开与收起
        // Reset to collapsed so a recycled row does not keep another record's expanded state.
        holder.mLayoutList.setVisibility(View.GONE);
        // 180 degrees marks the collapsed state and 0 the expanded one, matching the angles the
        // click handler animates to.
        holder.mImgExpend.setRotation(180f);
        holder.mLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list's visibility is the only expanded or collapsed state kept, so a row
                // that scrolls away and is bound again comes back collapsed.
                if (holder.mLayoutList.getVisibility() == View.GONE) {
                    holder.mLayoutList.setVisibility(View.VISIBLE);
                    rotation(holder.mImgExpend, 0f);
                } else {
                    holder.mLayoutList.setVisibility(View.GONE);
                    rotation(holder.mImgExpend, 180f);
                }
            }
        });

        // A fresh history adapter is built on each bind, so a recycled row's nested list always
        // shows this record's entries.
        measureListHisAdapter = new MeasureListHisAdapter(mContext, data.getList());
        holder.mListView.setAdapter(measureListHisAdapter);



        //量房稿
        if (data.getMeasureManuscript()!=null&&data.getMeasureManuscript().size()!=0){
            // The ArrayList copy gives putExtra a Serializable value and is the same list the grid
            // displays.
            final ArrayList<String> arrayList=new ArrayList<>(data.getMeasureManuscript());
            pictureAdapter = new GridPictureAdapter(mContext, arrayList, true);
            pictureAdapter.setOnItemButtonClickLitener(new GridPictureAdapter.OnItemButtonClickListener() {
                @Override
                public void onClick(String path) {
                    // Any picture tap opens the whole list; the tapped path is not passed on.
                    Intent intent =new Intent(mContext,ShowPictureListActivity.class);
                    intent.putExtra("data",arrayList);
                    mContext.startActivity(intent);
                }
            });
            holder.mGridOne.setAdapter(pictureAdapter);
            holder.mLayoutManuscript.setVisibility(View.VISIBLE);
        }else {
            holder.mLayoutManuscript.setVisibility(View.GONE);
        }

        holder.mTvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the parsed URI hands the record's URL to whichever installed
                // app handles its scheme.
                Uri uri = Uri.parse(data.getOrderMeausreUrl());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /****
     * 下拉显示；
     *
     * @param v 从这个view开始向下慢慢显示，时间大约是500ms
     * @param h 显示view应该走到什么高度
     */

    public void show(final View v, int h) {
        //第一步设置为可见；
        v.setVisibility(View.VISIBLE);
        //设置动画效果，从0-所要显示的高度
        ValueAnimator ani = ValueAnimator.ofInt(0, h);
        //设置动画时间
        ani.setDuration(500);
        //添加动画更新监听
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                // The new height is written into the existing LayoutParams and set again so the
                // view lays out anew on each frame. For example, h = 300 grows the view from 0 to
                // 300 pixels.
                v.getLayoutParams().height = i;
                //然后在设置为刷新后的布局参数
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        ani.start();
    }


    /*****
     * 收起隐藏；
     *
     * @param v 话使用500ms从当前view向上慢慢隐藏
     * @param h 隐藏view原来的高度
     */
    public void dismiss(final View v, int h) {
        //设置动画，从原来的高度到0
        ValueAnimator ani = ValueAnimator.ofInt(h, 0);
        ani.setDuration(500);//动画时间
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                // At 0 the view is also set to GONE so it stops taking space. Its height stays 0,
                // which matches show starting again from 0.
                if (i == 0) {
                    //高度为0时隐藏；
                    v.setVisibility(View.GONE);
                }
                v.getLayoutParams().height = i;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        ani.start();
    }
    /*****
     * 箭头旋转；
     *
     * @param img 旋转的View
     * @param h   旋转的度数
     */
    public void rotation(ImageView img, float h) {
        // Animates from the current angle to the absolute angle h, so asking for the angle the
        // arrow already has produces no visible turn.
        ObjectAnimator reAnimator = ObjectAnimator.ofFloat(img, "rotation", h);
        reAnimator.setDuration(500);
        reAnimator.start();
    }




    /**
     * Caches the row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder {
        TextView mTvOrderNum,mTvTag;
        TextView mTvBtn;
        LinearLayout mLayoutList,mLayoutTop,mLayoutManuscript;
        ListView mListView;
        ImageView mImgExpend;
        GridView mGridOne;

        ViewHolder(View itemView) {
            mTvOrderNum = itemView.findViewById(R.id.tv_order_num);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mTvBtn = itemView.findViewById(R.id.btn_bottom);
            mLayoutList = itemView.findViewById(R.id.layout_shop_list);
            mLayoutTop = itemView.findViewById(R.id.layout_top);
            mLayoutManuscript = itemView.findViewById(R.id.layout_manuscript);
            mListView = itemView.findViewById(R.id.lv_goods_list);
            mImgExpend = itemView.findViewById(R.id.img_shop_expand);
            mGridOne = itemView.findViewById(R.id.grid_apply);
            itemView.setTag(this);
        }
    }
}
