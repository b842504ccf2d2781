package com.synovo.fitter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.response.WorkerBaseInfoQueryResp;
import com.briretor.ui.util.StringUtils;
import com.synovo.fitter.module.login.BindPhoneActivity;

public class MyAccountActivity extends BaseActivity2 implements View.OnClickListener {
    private Intent intent;
    private static final String TAG = MyAccountActivity.class.getSimpleName();

    private WorkerBaseInfoQueryResp workerInfo;

    private TextView realNameText;
    private TextView idCardText;
    private TextView bindPhoneText;
    private TextView alipayText;
    private TextView cardText;
    private LinearLayout bindPhoneLayout;
    private LinearLayout activateLayout;


    private LinearLayout alipayLayout;
    private LinearLayout cardLayout;

    private Context context;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_account);
        titleBar.setTitle(R.string.mine_item_account);
    }


    @Override
    public void initViews() {
        super.initViews();
        bindPhoneLayout = (LinearLayout) findViewById(R.id.lv_bind_phone);
        activateLayout = (LinearLayout) findViewById(R.id.lv_activate);

        alipayLayout = (LinearLayout) findViewById(R.id.lv_alipay);
        cardLayout = (LinearLayout) findViewById(R.id.lv_card);

        realNameText = (TextView)findViewById(R.id.tv_really_name);
        idCardText = (TextView)findViewById(R.id.tv_idcard);
        bindPhoneText = (TextView)findViewById(R.id.tv_bind_phone);
        alipayText = (TextView)findViewById(R.id.tv_alipay);
        cardText = (TextView)findViewById(R.id.tv_card);

        bindPhoneLayout.setOnClickListener(this);
        activateLayout.setOnClickListener(this);

        alipayLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);

        intent = getIntent();

        // A missing or wrongly typed "userInfo" extra leaves workerInfo null, and all fields keep
        // their layout text.
        try{
            workerInfo = (WorkerBaseInfoQueryResp)intent.getSerializableExtra("userInfo");
        }catch (Exception e){
            workerInfo = null;
            e.printStackTrace();

        }


        if(workerInfo!=null){
            realNameText.setText(workerInfo.fullName);
            idCardText.setText(workerInfo.cardNo);
            bindPhoneText.setText(workerInfo.phone);

            alipayText.setText(StringUtils.toText(workerInfo.payId));
            // The card line is name, address and number on three lines, e.g. "X\nY\n1234". An
            // empty card number replaces it with the bind prompt.
            cardText.setText(StringUtils.toText(workerInfo.bankName)+"\n"+StringUtils.toText(workerInfo.bankAddr)+"\n"+StringUtils.toText(workerInfo.bankCard));
            if(StringUtils.isEmpty(workerInfo.bankCard)){
                // The first colour marks an item still to bind, the second a bound one; the same
                // pair is used for the alipay line.
                cardText.setTextColor(Color.parseColor("#ff6633"));
                cardText.setText(getResources().getText(R.string.bind_card));
            }else{
                cardText.setTextColor(Color.parseColor("#3270a3"));
            }

            if(StringUtils.isEmpty(workerInfo.payId)){
                alipayText.setTextColor(Color.parseColor("#ff6633"));
                alipayText.setText(getResources().getText(R.string.bind_alipay_no));
            }else{
                alipayText.setTextColor(Color.parseColor("#3270a3"));
            }

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lv_bind_phone:
                intent = new Intent(context,BindPhoneActivity.class);
                startActivity(intent);
                break;

            case R.id.lv_activate:
                intent = new Intent(context,ActivateAccountActivity.class);
                startActivity(intent);
                break;

            // This branch and the card branch read workerInfo, so both require the "userInfo"
            // extra to have been present.
            case R.id.lv_alipay:
                if(workerInfo == null)
                    break;
                intent = new Intent(context,BindAliPayActivity.class);
                intent.putExtra("type","change");
                intent.putExtra("num",StringUtils.toText(workerInfo.payId));
                // Both edit screens share request code 4; onActivityResult tells them apart by the
                // "num" extra.
                startForResult(intent,4);
                break;

            case R.id.lv_card:
                if(workerInfo == null)
                    break;
                intent = new Intent(context,BankCardActivity.class);
                intent.putExtra("type","change");
                intent.putExtra("num",StringUtils.toText(workerInfo.bankCard));
                intent.putExtra("name",StringUtils.toText(workerInfo.bankName));
                intent.putExtra("address",StringUtils.toText(workerInfo.bankAddr));
                startForResult(intent,4);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4&& data != null) {
            String num = data.getStringExtra("num");
            String name = data.getStringExtra("bankName");
            String address = data.getStringExtra("bankAddress");
            String alipay = data.getStringExtra("alipayNo");
            // A non-empty "num" means a bank card result. Otherwise the result is an alipay
            // change, and an empty alipay number shows the bind prompt.
            if(!TextUtils.isEmpty(num)){
                workerInfo.bankCard = num;
                workerInfo.bankName = name;
                workerInfo.bankAddr = address;
                cardText.setText(name+"\n"+address+"\n"+num);
                cardText.setTextColor(Color.parseColor("#3270a3"));
            }else{
                workerInfo.payId = alipay;
                alipayText.setText(alipay);
                alipayText.setTextColor(Color.parseColor("#3270a3"));
                if(TextUtils.isEmpty(alipay)){
                    alipayText.setTextColor(Color.parseColor("#ff6633"));
                    alipayText.setText(getResources().getText(R.string.bind_alipay_no));
                }
            }



        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
