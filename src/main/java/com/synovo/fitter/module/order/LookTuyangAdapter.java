/*
 * Renders one row per order goods item that has pattern images, an attachment list, or both. The
 * constructor copies only those items from the given list. getView then fills each row with the
 * goods name, a nested link list built from the comma-separated enclosure string, and a picture
 * grid built from the comma-separated image string. Tapping a picture opens
 * ShowPictureListActivity with all images of that row. Tapping an attachment opens it in the
 * system browser through LookVideoUrlAdapter type 2.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.main.ShowPictureListActivity;
import com.synovo.publicmodel.adapter.GridPictureAdapter;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看图样
 */
public class LookTuyangAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;

    /**
     * 商品信息
     */
    private List<OrderGoodsModel.OrderGoodsBean> mGoodsList;

    private Context mContext;

    /**
     * This field and pictureAdapter are replaced on every getView call, so they refer only to the
     * row bound most recently; each row keeps its own adapter through its views.
     */
    private LookVideoUrlAdapter mAdapter;

    private GridPictureAdapter pictureAdapter;

    public LookTuyangAdapter(Context context, List<OrderGoodsModel.OrderGoodsBean> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mGoodsList = new ArrayList<>();
        // Items with neither images nor enclosure are dropped, so positions here differ from the
        // caller's list. For example, goods [A(imgs), B(none), C(enclosure)] give rows A and C at
        // positions 0 and 1.
        for (int i = 0; i < list.size(); i++) {
            if (!StringUtils.isStringEmpty(list.get(i).getImgs())) {
                mGoodsList.add(list.get(i));
            } else if (!StringUtils.isStringEmpty(list.get(i).getEnclosure())) {
                mGoodsList.add(list.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.look_tuyang_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderGoodsModel.OrderGoodsBean orderGoodsBean = mGoodsList.get(position);

        holder.mTvTitle.setText(orderGoodsBean.getGoodsName());
        String enclosure = orderGoodsBean.getEnclosure();
        // Type 2 makes each attachment open in the system browser. When the enclosure counts as
        // empty an empty array is passed, so the nested list has no rows; splitting an empty
        // string would instead give one blank entry.
        mAdapter = new LookVideoUrlAdapter(mContext,
                StringUtils.isStringEmpty(enclosure) ? new String[0] : enclosure.split(","), 2);
        holder.mListView.setAdapter(mAdapter);
        // The grid is hidden first because a recycled row may still show the grid of an earlier
        // item. It is shown again only when this item has images.
        holder.mGridOne.setVisibility(View.GONE);
        if (!StringUtils.isStringEmpty(orderGoodsBean.getImgs())) {
            String[] imgs = orderGoodsBean.getImgs().split(",");
            final ArrayList<String> mInfoList = new ArrayList<>();
            // Blank pieces from doubled or leading commas are skipped; for example "a.jpg,,b.jpg"
            // gives two pictures.
            for (int i = 0; i < imgs.length; i++) {
                if (!TextUtils.isEmpty(imgs[i])) {
                    mInfoList.add(imgs[i]);
                }
            }
            pictureAdapter = new GridPictureAdapter(mContext, mInfoList, true);
            pictureAdapter.setOnItemButtonClickLitener(new GridPictureAdapter.OnItemButtonClickListener() {
                @Override
                public void onClick(String item) {
                    Intent intent = new Intent(mContext, ShowPictureListActivity.class);
                    // The whole image list of this row is sent, whichever picture was tapped. The
                    // cast to Serializable holds because the list is an ArrayList.
                    intent.putExtra("data", (Serializable) mInfoList);
                    mContext.startActivity(intent);
                }
            });
            holder.mGridOne.setAdapter(pictureAdapter);
            holder.mGridOne.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 控件container
     */
    static class ViewHolder {
        TextView mTvTitle;
        GridView mGridOne;
        ListView mListView;

        ViewHolder(View row) {
            mTvTitle = (TextView) row.findViewById(R.id.tv_title);
            mGridOne = (GridView) row.findViewById(R.id.grid_view);
            mListView = (ListView) row.findViewById(R.id.lv_list);
            // The holder is stored as the row's tag so getView can take it back when the row is
            // recycled.
            row.setTag(this);
        }
    }
}
