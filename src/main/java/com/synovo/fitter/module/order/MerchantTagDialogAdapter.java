/*
 * Adapter that shows a list of tag beans, one row per bean with its name and content. Rows are
 * recycled, and each row's view holder is stored as that row's tag.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.TagsModel;

import java.util.List;

/**
 * 商家标签弹窗适配器
 */
public class MerchantTagDialogAdapter extends BaseAdapter {
    private Context mContext;

    private List<TagsModel.TagsBean> mGoodsList;

    private LayoutInflater mInflater = null;

    public MerchantTagDialogAdapter(Context context, List<TagsModel.TagsBean> goodsList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mGoodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of throwing.
        return mGoodsList == null ? 0 : mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return mGoodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view. Otherwise its holder is read
        // back from the tag set in the ViewHolder constructor.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.merchant_tag_dialog_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TagsModel.TagsBean bean = mGoodsList.get(position);
        holder.mTvTitle.setText(bean.getName());
        holder.mTvContent.setText(bean.getContent());
        return convertView;
    }

    static class ViewHolder {

        TextView mTvTitle;

        TextView mTvContent;

        ViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            // Storing the holder on the view lets getView skip findViewById when the row is
            // reused.
            view.setTag(this);
        }
    }
}
