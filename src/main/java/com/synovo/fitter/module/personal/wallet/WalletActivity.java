/*
 * Wallet screen showing the withdrawable, settling and total balances, with entries that open web
 * pages, a balance detail page or the withdrawal screen. `onCreate` seeds the contract and
 * withdrawal status from intent extras. `onResume` re-requests the wallet and worker details each
 * time the screen comes to the front. In `resultSuccess`, request type 1001 fills the balances,
 * 1008 refreshes the status fields and enables the withdraw button, and a non-empty 1009 reply
 * replaces `paymentVersion`. The withdraw button opens a freelancer agreement dialog instead of
 * `ExchangeActivity` while the server flags that pop-up. Web page URLs are the configured base
 * plus the UTF-8 URL-encoded session token and a `navHeight` parameter of half the status bar
 * height.
 */
package com.synovo.fitter.module.personal.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WalletModel;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.config.Config;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.dialog.FreeCollaborationDialog;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.main.WebViewActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @desc 我的钱包页面
 */
@CreatePresenter(WalletPresenter.class)
public class WalletActivity extends AbstractMvpAppCompatActivity<MainView, WalletPresenter> implements MainView,View.OnClickListener {

    /**
     * Shows the withdrawable balance.
     */
    @FieldView(R.id.tv_forWithdrawal)
    TextView mTvUsed;
    @FieldView(R.id.tv_settlementAmount)
    TextView mTvSettlement;
    @FieldView(R.id.tv_account)
    TextView mTvAccount;

    @FieldView(R.id.btn)
    Button mBtn;

    @FieldView(R.id.layout_account)
    private LinearLayout mLayoutAccount;
    @FieldView(R.id.layout_settlementAmount)
    LinearLayout mLayoutSettlement;
    @FieldView(R.id.layout_one)
    LinearLayout mLayoutOne;
    @FieldView(R.id.layout_two)
    LinearLayout mLayoutTwo;
    @FieldView(R.id.layout_three)
    LinearLayout mLayoutThree;
    @FieldView(R.id.layout_four)
    LinearLayout mLayoutFour;
    @FieldView(R.id.layout_five)
    LinearLayout mLayoutFive;
    private Intent mIntent;
    /**
     * Withdrawable amount in the integer units that `CommonUtils.countPrice` formats. It is passed
     * to `ExchangeActivity` as extra "data".
     */
    int priceExchage = 0;
    String realName;
    /**
     * Status fields seeded from intent extras and overwritten by each 1008 reply.
     */
    private  int withdrawStatus;
    private  int withdrawalMethod;
   private  int duLiDayContractStatus;
   private  int biaoPuCloudStatus;
   private  int eSignContractStatus;
    private  String contactSignUrl;
    /**
     * Half the status bar height, sent to every token-bearing web page as `navHeight`.
     */
    int mBarHeight;
    /**
     * Defaults to "V2" and is replaced only by a non-empty 1009 reply. It is forwarded to
     * `ExchangeActivity` as "data6".
     */
    private  String paymentVersion = "V2";;

    //自由职业者弹窗
    private boolean isExistTaxDeclarationAuthPopUps;
    /**
     * False until a 1008 reply sets it. While it is true, the withdraw button shows the agreement
     * dialog instead of opening the withdrawal screen.
     */
    private boolean isExistFreeCollaborationPopUps;
    private ChangeListener mChangeListener;
    private String certifyId = "YOUR_CERTIFY_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_new);
        ViewFind.bind(this);


        mTvTitle.setText("我的钱包");


        // Defaults when extras are absent: status 0, withdrawal method 1, and 0 for each contract
        // status.
        withdrawStatus = getIntent().getIntExtra("data",0);
        withdrawalMethod = getIntent().getIntExtra("data3",1);
        duLiDayContractStatus = getIntent().getIntExtra("data4",0);
        biaoPuCloudStatus = getIntent().getIntExtra("data5",0);
        eSignContractStatus = getIntent().getIntExtra("data6",0);
        contactSignUrl = getIntent().getStringExtra("data7");
        //认证姓名
        realName= getIntent().getStringExtra("data2");


        // Kept disabled until the 1008 reply arrives, so the button's decision uses server flags
        // rather than the defaults.
        mBtn.setEnabled(false);

        // A withdraw status of 2 hides the button entirely.
        if(withdrawStatus==2){
            mBtn.setVisibility(View.GONE);
        }


        mBarHeight=  CommonUtils.getStatusBarHeight(mContext);

        // Integer division, so for example a 75 px status bar gives `navHeight` 37.
        mBarHeight = mBarHeight/2;
        mLayoutOne.setOnClickListener(this);
        mLayoutTwo.setOnClickListener(this);
        mLayoutThree.setOnClickListener(this);
        mLayoutFour.setOnClickListener(this);
        mLayoutSettlement.setOnClickListener(this);
        mLayoutAccount.setOnClickListener(this);
        mLayoutFive.setOnClickListener(this);
        // The top-right icon gets a help image and this listener. Clicks with id `img_right` open
        // the withdrawal rules page.
        mImgRight1.setOnClickListener(this);
        mBtn.setOnClickListener(this);
        mLayoutFive.setOnClickListener(this);
        mImgRight1.setImageResource(R.mipmap.ic_wallet_problem);
        mImgRight1.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d("111","onNewIntent");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_account:
                //余额说明
                new AlertDialog.Builder(this)
                        .setTitle("账户余额说明")
                        .setMessage("账户余额=结算中余额+可提现余额")
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                break;
            // Both the settlement row and `layout_two` open the detail list filtered by the
            // SETTLEMENT_FEE value.
            case R.id.layout_settlementAmount:
            case R.id.layout_two:
                //结算中余额
                mIntent = new Intent(mContext,WalletDetailActivity.class);
                mIntent.putExtra("data",AbkEnums.WalletStatusEnum.SETTLEMENT_FEE.getValue());
                startActivity(mIntent);
                break;
            case R.id.layout_one:
                mIntent = new Intent(mContext, WebViewActivity.class);

                try {
                    // Builds the base URL, the encoded token and `&navHeight=`. For example, a
                    // token "a b" becomes "a+b". If encoding threw, the extra would be missing,
                    // but UTF-8 is always supported by Java.
                    mIntent.putExtra("data", Config.income + URLEncoder.encode(Config.getsToken(),"utf-8")+"&navHeight="+mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.layout_three:
                mIntent = new Intent(mContext, WebViewActivity.class);

                try {
                    mIntent.putExtra("data", Config.withdrawalRecord + URLEncoder.encode(Config.getsToken(),"utf-8")+ "&navHeight="+mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.layout_four:
                mIntent = new Intent(mContext, WebViewActivity.class);

                try {
                    mIntent.putExtra("data", Config.claim + URLEncoder.encode(Config.getsToken(),"utf-8")+"&navHeight="+mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.img_right:
                //常见问题
                mIntent = new Intent(mContext, WebViewActivity.class);
                // The rules page is opened without the token or `navHeight`.
                mIntent.putExtra("data", Config.withdrawalRuleH5);
                startActivity(mIntent);
                break;

            case R.id.layout_five:

                mIntent = new Intent(mContext, WebViewActivity.class);
                try {
                    mIntent.putExtra("data", Config.myBill + URLEncoder.encode(Config.getsToken(),"utf-8")+"&navHeight="+mBarHeight);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                startActivity(mIntent);
                break;
            case R.id.btn:

               if(isExistFreeCollaborationPopUps){
                   mChangeListener = new ChangeListener() {
                       @Override
                       public void refreshString(String result) {
                           // An empty dialog result does nothing.
                           if (!StringUtils.isStringEmpty(result)) {
                               mIntent = new Intent(mContext, WebViewActivity.class);
                               try {
                                   // A result containing "rule" opens the agreement details. Any
                                   // other non-empty result opens the signing board with
                                   // `type=freelancer`.
                                   if (result.contains("rule")) {
                                       //   协议详情 （rule）
                                       mIntent.putExtra("data", Config.signFreelancer + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight);
                                   } else {
                                       // 去签约
                                       mIntent.putExtra("data", Config.signatureBoard + URLEncoder.encode(Config.getsToken(), "utf-8") + "&navHeight=" + mBarHeight + "&type=freelancer");
                                   }
                               } catch (UnsupportedEncodingException e) {
                                   e.printStackTrace();
                               }
                               startActivity(mIntent);
                           }
                       }
                   };

                   //弹出协议
                   new FreeCollaborationDialog(mContext, 2, mChangeListener).show();

                   // Skips the withdrawal screen while the agreement pop-up is required.
                   return;
               }


                // Passes the balance, the verified name, the withdrawal method, two contract
                // statuses and the payment version as extras "data" to "data6".
                mIntent = new Intent(mContext, ExchangeActivity.class);
                mIntent.putExtra("data",priceExchage);
                mIntent.putExtra("data2",realName);
                mIntent.putExtra("data3",withdrawalMethod);
                mIntent.putExtra("data4",duLiDayContractStatus);
                mIntent.putExtra("data5",biaoPuCloudStatus);
                mIntent.putExtra("data6",paymentVersion);
                startActivity(mIntent);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so balances and flags refresh after the user
        // comes back from withdrawal or signing pages.
        getMvpPresenter().walletRequest();
        getMvpPresenter().workerDetailReq();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object result, int requestType) {
        hideLoadingDialog();

        switch (requestType) {
            case 1001:
                WalletModel walletModel = (WalletModel) result;
                // On a null or empty list it returns before the reset, so `priceExchage` and the
                // shown texts keep their earlier values.
                if(walletModel.getContext()==null||walletModel.getContext().size()==0)return;
                int priceSettleMent = 0;
                priceExchage = 0;
                // Entries of other types are ignored, and if a type repeats, the last entry wins.
                // Example: withdrawable 1200 and settling 300 give a total of 1500 before
                // formatting.
                for (int i = 0;i<walletModel.getContext().size();i++){
                    if(walletModel.getContext().get(i).getType()==AbkEnums.WalletTypeEnum.USED_FEE.getValue()){
                        //可提现余额
                        mTvUsed.setText(CommonUtils.countPrice(walletModel.getContext().get(i).getCost()));
                        priceExchage = walletModel.getContext().get(i).getCost();
                    }
                    if(walletModel.getContext().get(i).getType()==AbkEnums.WalletTypeEnum.SETTLEMENT_FEE.getValue()){
                        //结算中余额
                        priceSettleMent = walletModel.getContext().get(i).getCost();
                        mTvSettlement.setText(CommonUtils.countPrice(priceSettleMent));
                    }
                }
                mTvAccount.setText(CommonUtils.countPrice(priceExchage+priceSettleMent));
                break;

            case 1008:

                WorkerModel workerModel = (WorkerModel) result;
                // Server values replace the ones received through intent extras.
                duLiDayContractStatus = workerModel.getContext().getDuLiDayContractStatus();
                biaoPuCloudStatus = workerModel.getContext().getBiaoPuCloudStatus();
                eSignContractStatus = workerModel.getContext().geteSignContractStatus();
                contactSignUrl = workerModel.getContext().getContactSignUrl();

                isExistTaxDeclarationAuthPopUps = workerModel.getContext().isExistTaxDeclarationAuthPopUps();
                isExistFreeCollaborationPopUps = workerModel.getContext().isExistFreeCollaborationPopUps();
                // Enables withdrawal now that the pop-up flags are known.
                mBtn.setEnabled(true);

                break;
            case 1009:

                CommentBean<String>  commentBean = (CommentBean<String>) result;
                // An empty or null version keeps the current value.
                if(!StringUtils.isStringEmpty(commentBean.getContext())){
                    paymentVersion =commentBean.getContext();
                }
                break;


        }
    }

    @Override
    public void resultFailure(String tip, String errorCode, int requestType) {
        hideLoadingDialog();
        // Every failure, whatever the request type, gets a toast and is passed to `ErrorUtils`.
        ToastUtils.toast(mContext,tip);
        ErrorUtils.errorCode(this,errorCode);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button before deferring to the default handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
