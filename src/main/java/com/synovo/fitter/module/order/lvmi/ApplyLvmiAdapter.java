/*
 * Renders one editable row per order goods bean and reports user actions back to the hosting
 * activity. getView binds each recycled row from its bean, shows or hides the material and SN
 * sections from the bean's flags, and routes taps on four areas to OnItemClickListener with a code
 * from 1 to 4. SN edits travel the other way: the watcher added in ViewHolder reads the row
 * position from the EditText tag and hands the text to the activity's saveEditData, so the tag and
 * the watcher together tie each edit to its list position.
 */
package com.synovo.fitter.module.order.lvmi;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.publicmodel.bean.OrderGoodsModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

public class ApplyLvmiAdapter extends BaseAdapter {
    /**
     * TextSwitcher is an inner class and reaches the activity through this field. The context
     * passed in must be an ApplyLvMiActivity, or the cast in onTextChanged throws.
     */
    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * Must be set before any row is tapped, because each click handler calls it without a null
     * check.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference, not copied, so changes the activity makes to these beans show after
     * notifyDataSetChanged.
     */
    private List<OrderGoodsModel.OrderGoodsBean> mList;
    /**
     * Compared with the AGAIN business type to choose between fault-type and install-type labels
     * for every row.
     */
    private int mOrderBusinessType;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ApplyLvmiAdapter(Context context, List<OrderGoodsModel.OrderGoodsBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mOrderBusinessType = type;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields an empty view instead of an exception.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means a fresh inflation, whose ViewHolder stores itself as the tag
        // and attaches the SN watcher once; a recycled view reuses both.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.apply_lv_mi_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderGoodsModel.OrderGoodsBean bean = (OrderGoodsModel.OrderGoodsBean) getItem(position);
        holder.mTvProductName.setText(bean.getGoodsName());
        // Each text is cleared when its value is empty, since a recycled view would otherwise keep
        // the previous row's text.
        if (!StringUtils.isStringEmpty(bean.getFaultName())) {
            holder.mTvInstallType.setText(bean.getFaultName());
        } else {
            holder.mTvInstallType.setText("");
        }
        if (!StringUtils.isStringEmpty(bean.getMethodName())) {
            holder.mTvMethod.setText(bean.getMethodName());
        } else {
            holder.mTvMethod.setText("");
        }
        if (!StringUtils.isStringEmpty(bean.getBomName())) {
            holder.mTvType3.setText(bean.getBomName());
        } else {
            holder.mTvType3.setText("");
        }
        // The tag must be set before the setText below, because setText fires the watcher, which
        // reads this tag; in the other order the bean's SN code would be saved under the position
        // the view showed before.
        holder.mEdSnCode.setTag(position);
        if (!StringUtils.isStringEmpty(bean.getSnCode())) {
            holder.mEdSnCode.setText(bean.getSnCode());
        } else {
            holder.mEdSnCode.setText("");
        }
        // useMaterial 1 shows the material area and any other value hides it; snState 1 does the
        // same for the SN area below.
        if (bean.getUseMaterial() == 1) {
            holder.mLayoutType3.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutType3.setVisibility(View.GONE);
        }
        if (bean.getSnState() == 1) {
            holder.mLayoutType4.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutType4.setVisibility(View.GONE);
        }
        // Only the title and hint change; the field shows getFaultName in both cases.
        if (mOrderBusinessType == AbkEnums.OrderBusinessTypeEnum.AGAIN.getValue()) {
            holder.mTvInstallTypeTitle.setText("故障类型");
            holder.mTvInstallType.setHint("请选择故障类型");
        } else {
            holder.mTvInstallTypeTitle.setText("安装类型");
            holder.mTvInstallType.setHint("请选择安装类型");
        }
        // Listeners are replaced on every bind so each captures the current position; codes are 1
        // for the type area, 2 for the method area, 3 for the area showing the BOM name and 4 for
        // the code image.
        holder.mLayoutType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, position, 1);
                    }
                }
        );
        holder.mLayoutMethod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, position, 2);
                    }
                }
        );

        holder.mLayoutType3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onItemClick(view, position, 3);
                    }
                }
        );
        holder.mImgCode.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   mOnItemClickListener.onItemClick(view, position, 4);
                                               }
                                           }
        );

        return convertView;
    }

    /**
     * Inner so it can create TextSwitcher, which needs the adapter's context.
     */
    class ViewHolder {
        TextView mTvProductName;
        TextView mTvInstallType;
        TextView mTvInstallTypeTitle;
        TextView mTvMethod;
        TextView mTvType3;
        EditText mEdSnCode;
        ImageView mImgCode;
        LinearLayout mLayoutType;
        LinearLayout mLayoutType3;
        LinearLayout mLayoutType4;
        LinearLayout mLayoutMethod;

        ViewHolder(View view) {
            mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            mTvInstallType = (TextView) view.findViewById(R.id.tv_install_type);
            mTvInstallTypeTitle = (TextView) view.findViewById(R.id.tv_install_type_title);
            mTvType3 = (TextView) view.findViewById(R.id.tv_type3);
            mTvMethod = (TextView) view.findViewById(R.id.tv_method);
            mEdSnCode = (EditText) view.findViewById(R.id.edit_code);
            mImgCode = (ImageView) view.findViewById(R.id.img_code);
            mLayoutType = (LinearLayout) view.findViewById(R.id.layout_type);
            mLayoutType3 = (LinearLayout) view.findViewById(R.id.layout_type3);
            mLayoutType4 = (LinearLayout) view.findViewById(R.id.layout_type4);
            mLayoutMethod = (LinearLayout) view.findViewById(R.id.layout_method);

            // Added once per inflated view, not per bind, so recycled rows never stack watchers.
            mEdSnCode.addTextChangedListener(new TextSwitcher(this));
            view.setTag(this);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }

    /**
     * Forwards every SN edit to the activity; the before and after callbacks do nothing.
     */
    class TextSwitcher implements TextWatcher {
        private ViewHolder holder;

        public TextSwitcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The tag is read when the text changes, so the text goes to whichever position the
            // view currently shows, e.g. a view rebound from row 0 to row 5 saves under 5.
            int pos = (Integer) holder.mEdSnCode.getTag();
            ((ApplyLvMiActivity) mContext).saveEditData(pos, charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
