/*
 * Shows a reminder for the worker's next order from an OrderNextRemindBean, with an optional
 * annotation, the service time, the contact name and the address. Building the dialog also calls
 * Config.setShowOrderNext(2), whether or not it is ever shown. The left button opens the dialer
 * with the contact's number, and the right button closes the dialog.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.OrderNextRemindBean;
import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.utils.StringUtils;

public class OrderNextRemindDialog extends Dialog {
  private TextView mBtn1, mBtn2, mTvDoorTime, mTvUserName,mTvAddress;
  private TextView mTvContent;

  private Context mContext;

  public OrderNextRemindDialog(Context context, OrderNextRemindBean orderNextRemindBean) {
    super(context, R.style.MyDialog);
    setContentView(R.layout.dialog_next_order_remind);
    mContext = context;
    mBtn1 = findViewById(R.id.tv_cancel);
    mBtn2 = findViewById(R.id.tv_confirm);
    mTvContent = findViewById(R.id.tv_content);
    mTvDoorTime = findViewById(R.id.tv_time);
    mTvUserName = findViewById(R.id.tv_user_name);
    mTvAddress = findViewById(R.id.tv_address);
    // Type 1 colors the annotation orange and type 2 red; any other type keeps the layout's color.
    if (orderNextRemindBean.getType() == 1) {
      mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.cl_orange));
    }else if (orderNextRemindBean.getType() == 2) {
      mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.cl_red));
    }
    // An empty annotation hides its view, but its text is still set below.
    if(StringUtils.isStringEmpty(orderNextRemindBean.getAnnotation())){
      mTvContent.setVisibility(View.GONE);
    }else {
      mTvContent.setVisibility(View.VISIBLE);
    }
    mTvContent.setText(orderNextRemindBean.getAnnotation());
    mTvDoorTime.setText(orderNextRemindBean.getServiceTime());
    mTvUserName.setText(orderNextRemindBean.getContactName());
    mTvAddress.setText(orderNextRemindBean.getServiceAddress());
    Config.setShowOrderNext(2);
    //拨打电话
    mBtn1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no extension, only the phone number is dialed. Otherwise the extension goes after a
        // comma, as in "tel:<phone>,<extension>", which dialers read as a pause before sending the
        // extension digits. ACTION_DIAL only fills in the dialer and does not place the call.
        if (StringUtils.isStringEmpty(orderNextRemindBean.getExtensionNumber())) {
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderNextRemindBean.getContactPhone()));
          mContext.startActivity(intent);
        } else {
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderNextRemindBean.getContactPhone() + "," + orderNextRemindBean.getExtensionNumber()));
          mContext.startActivity(intent);
        }
      }
    });
    mBtn2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }
}
