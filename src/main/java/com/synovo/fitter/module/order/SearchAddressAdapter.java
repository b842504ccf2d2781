/*
 * Fills one ListView row per PoiItem from an AMap search, showing the place title, a full address
 * and its distance. Rows are reused through a ViewHolder stored as the row view's tag.
 */
package com.synovo.fitter.module.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class SearchAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<PoiItem> mList;
    private LayoutInflater mInflater = null;

    public SearchAddressAdapter(Context mContext, List<PoiItem> mList) {
        this.mContext = mContext;
        // The list is held by reference, so changes the caller makes to it show up after
        // notifyDataSetChanged.
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated once and given a holder; a recycled row already carries its holder
        // in the view tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_address_list, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = (PoiItem) getItem(position);
        holder.mTvAddress.setText(poiItem.getTitle());
        // The full address joins province name, city name, AdName and snippet with no separator.
        holder.mTvAddressFull.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        // Distance is shown in metres, so 350 gives "350m"; a negative distance blanks the text
        // instead.
        holder.mTvDistance.setText(Math.abs(poiItem.getDistance()) + "m");
        if (poiItem.getDistance() < 0) {
            holder.mTvDistance.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mTvAddress;
        TextView mTvAddressFull;
        TextView mTvDistance;

        ViewHolder(View view) {
            mTvAddress = view.findViewById(R.id.tv_address);
            mTvAddressFull = view.findViewById(R.id.tv_full_address);
            mTvDistance = view.findViewById(R.id.tv_distance);
            // Storing the holder in the tag lets getView fetch it again for recycled rows.
            view.setTag(this);
        }
    }
}
