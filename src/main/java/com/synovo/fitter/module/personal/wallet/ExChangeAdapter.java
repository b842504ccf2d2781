/*
 * Renders a list of payout methods as rows, each with a name, a logo, an account description, an
 * optional fee note and a check box for the one chosen row. The caller passes the list at
 * construction, then may call setFee and setSelectPos, which store their values and redraw the
 * list. getView reads those fields to pick each row's text, icon and state-image visibility. Rows
 * reuse their views through a ViewHolder kept in the view's tag.
 */
package com.synovo.fitter.module.personal.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;
import com.synovo.publicmodel.utils.StringUtils;

import java.util.List;

public class ExChangeAdapter extends BaseAdapter {


    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private List<BankModel.BankBean> mList = null;
    /**
     * Index of the checked row. -1 matches no position, so no row is checked until setSelectPos is
     * called.
     */
    private int selectPos = -1;


    public ExChangeAdapter(Context mContext, List<BankModel.BankBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Each fee is shown as-is with a percent sign after it. A value of 0 hides the fee note and
     * shows the state image instead.
     */
    private int alipayFee = 0;  //    支付宝费用
    private int weChatFee = 0;  //微信费用
    private int bankFee = 0;  //银行卡费用



    /**
     * Redraws the visible rows so their descriptions and state images reflect the new fees.
     */
    public void setFee(int alipayFee, int weChatFee, int bankFee){
        this.alipayFee = alipayFee;
        this.weChatFee = weChatFee;
        this.bankFee = bankFee;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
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

    /**
     * Only one row can be checked at a time because a single index is kept. A position outside the
     * list unchecks every row.
     */
    public void setSelectPos(int position) {
        selectPos = position;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.exchange_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BankModel.BankBean bankBean = (BankModel.BankBean) getItem(position);
        viewHolder.mTvName.setText(StringUtils.formatString(bankBean.getBankName()));

        // Both branches are needed because a recycled row may still carry the previous row's check
        // state.
        if (selectPos == position) {
            viewHolder.mCheck.setChecked(true);
        } else {
            viewHolder.mCheck.setChecked(false);
        }
        // The row type comes from the bank name. A name containing the WeChat label is checked
        // first, then one containing the Alipay label, and any other name is treated as a bank
        // card.
        if(bankBean.getBankName().contains("微信")){
            if(weChatFee == 0){
                viewHolder.mImgState.setVisibility(View.VISIBLE);
                viewHolder.mTvDesc.setText(bankBean.getCardNum());
            }else {
                viewHolder.mImgState.setVisibility(View.GONE);
                viewHolder.mTvDesc.setText(bankBean.getCardNum()+"("+weChatFee+"%手续费)");
            }
            viewHolder.mImgLogo.setImageResource(R.mipmap.ic_wechat_pay);
        }else if(bankBean.getBankName().contains("支付宝")){
            if(alipayFee == 0){
                viewHolder.mImgState.setVisibility(View.VISIBLE);
                viewHolder.mTvDesc.setText(bankBean.getCardNum());
            }else {
                viewHolder.mImgState.setVisibility(View.GONE);
                viewHolder.mTvDesc.setText(bankBean.getCardNum()+"("+alipayFee+"%手续费)");
            }
            viewHolder.mImgLogo.setImageResource(R.mipmap.ic_alipay_pay);
        }else {
            // Bank cards show only the last four characters of the number. For example,
            // "6222001234" gives "尾号1234", or "尾号1234(2%手续费)" when bankFee is 2. A number of four
            // or fewer characters is shown whole.
            viewHolder.mImgLogo.setImageResource(R.mipmap.ic_exchange_card);
            if(bankFee == 0){
                if (bankBean.getCardNum().length() > 4) {
                    viewHolder.mTvDesc.setText("尾号" + bankBean.getCardNum().substring(bankBean.getCardNum().length() - 4));
                } else {
                    viewHolder.mTvDesc.setText("尾号" + bankBean.getCardNum());
                }
                viewHolder.mImgState.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mImgState.setVisibility(View.GONE);
                if (bankBean.getCardNum().length() > 4) {
                    viewHolder.mTvDesc.setText("尾号" + bankBean.getCardNum().substring(bankBean.getCardNum().length() - 4)+"("+bankFee+"%手续费)");
                } else {
                    viewHolder.mTvDesc.setText("尾号" + bankBean.getCardNum()+"("+bankFee+"%手续费)");
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView mTvName;
        TextView mTvDesc;
        CheckBox mCheck;
        ImageView mImgLogo;
        ImageView mImgState;

        /**
         * Looks up the row's child views once and stores the holder as the root's tag, which is
         * how getView finds it again when the view is recycled.
         */
        ViewHolder(View rootView) {
            mTvName = (TextView) rootView.findViewById(R.id.tv_name);
            mTvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
            mCheck = (CheckBox) rootView.findViewById(R.id.check);
            mImgLogo = (ImageView) rootView.findViewById(R.id.img_logo);
            mImgState = (ImageView) rootView.findViewById(R.id.img_state);
            rootView.setTag(this);
        }
    }
}
