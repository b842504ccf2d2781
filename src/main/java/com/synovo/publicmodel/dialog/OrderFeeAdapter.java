/*
 * Adapts a list of order cost entries to a list view, showing each entry's type name and its
 * price. The price is the entry's cost passed through CommonUtils.countPrice and prefixed with the
 * yuan sign. getView reuses recycled rows through a ViewHolder stored as each row's tag.
 */
package com.synovo.publicmodel.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.bean.OrderServiceCostModel;
import com.synovo.publicmodel.utils.CommonUtils;

import java.util.List;

public class OrderFeeAdapter extends BaseAdapter {

    private static final String TAG = "OrderFeeAdapter";
    private LayoutInflater mInflater = null;

    private Context mContext;
    private List<OrderServiceCostModel.OrderServiceCost> mListCost;

    public OrderFeeAdapter(Context context, List<OrderServiceCostModel.OrderServiceCost> listCost) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListCost = listCost;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getItem, which has no null guard, from being
        // reached in that case.
        return mListCost == null ? 0 : mListCost.size();
    }

    @Override
    public Object getItem(int position) {
        return mListCost.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when no recycled view is offered. The holder constructor attaches
        // itself as the tag, and the else branch reads it back.
        if (convertView == null) {
            holder = new ViewHolder(convertView = mInflater.inflate(R.layout.order_fee_list_item, parent, false));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderServiceCostModel.OrderServiceCost p = (OrderServiceCostModel.OrderServiceCost) getItem(position);
        holder.tvName.setText(p.getTypeName());
        holder.tvPrice.setText("￥" + CommonUtils.countPrice(p.getCost()));

        return convertView;
    }

    static class ViewHolder {

        TextView tvName;
        TextView tvPrice;

        ViewHolder(View rootView) {
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
            // Keeping the holder on the view lets later calls skip the findViewById lookups when
            // the row is recycled.
            rootView.setTag(this);
        }
    }
}
