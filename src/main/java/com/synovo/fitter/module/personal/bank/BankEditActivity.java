/*
 * Binds or edits a bank card. The user enters or scans a card number, picks a bank from a list
 * fetched on start, and commits both through PersonalPresenter.addBindBank. Scanning uses the
 * Baidu OCR SDK: onCreate requests an access token, CameraActivity writes a photo to a
 * timestamp-named file, and onActivityResult passes that file to recBankCard. recBankCard fills
 * the fields and presses commit itself. Presenter results arrive in resultSuccess keyed by code,
 * 1002 for the bank list and 10021 for a saved card.
 */
package com.synovo.fitter.module.personal.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.BankModel;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定银行卡
 */
@CreatePresenter(PersonalPresenter.class)
public class BankEditActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener {

    @FieldView(R.id.tv_name)
    private TextView mTvName;
    @FieldView(R.id.et_bank_no)
    private EditText mTvBankNo;
    @FieldView(R.id.et_bank_name)
    private TextView mTvBankName;

    @FieldView(R.id.img_card)
    private ImageView mImgCard;

    @FieldView(R.id.btn_commit)
    private Button mBtnCommit;


    String mNameStr = "";
    /**
     * Card record id from the "id" extra. Above zero means an existing card is being edited, which
     * pre-fills the fields and adds id to the commit request.
     */
    private Long mId;
    private static int REQUEST_BANK_CODE = 10;
    int intentType = 0;//跳转来源，为1时回传结果
    private Intent mIntent;
    private Long mBankId;

    //银行卡识别
    private boolean hasGotToken = false;
    /**
     * The request codes 10 and 111 keep the bank-list pick and the camera result apart in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Millisecond stamp that names the photo file. It is saved and restored across recreation, so
     * the result handler rebuilds the same path the camera wrote to.
     */
    long systemTime;
    private AlertDialog.Builder alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stamp is restored before any result can arrive for a photo taken before the activity
        // was recreated.
        if (savedInstanceState != null) {
            systemTime = savedInstanceState.getLong("systemTime", 0);
        }
        setContentView(R.layout.activity_bank_edit);
        ViewFind.bind(this);
        mTvTitle.setText("添加银行卡");
        mNameStr = getIntent().getStringExtra("data");
        mId = getIntent().getLongExtra("id", 0);
        intentType = getIntent().getIntExtra("type", 0);
        mTvName.setText(mNameStr);
        // Editing mode: "data2" and "data3" carry the existing card number and bank name.
        if (mId > 0) {
            mTvBankNo.setText(getIntent().getStringExtra("data2"));
            mTvBankName.setText(getIntent().getStringExtra("data3"));
            mTvTitle.setText("银行卡认证");
        }

        // The bank list is fetched at once. Until code 1002 arrives, mList is empty and the picker
        // receives an empty list.
        showLoadingDialog("");
        getMvpPresenter().getBankList();
        mTvBankName.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mImgCard.setOnClickListener(this);

        //识别银行卡
        initAccessToken();
    }

    /**
     * Camera scanning is refused with a toast until the OCR token callback has set hasGotToken.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    private void initAccessToken() {
        OCR.getInstance(BankEditActivity.this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.d("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());
    }


    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_bank_name:
                mIntent = new Intent(mContext, SelectBankListActivity.class);
                // The whole fetched list goes to the picker, which replies with an index into it.
                mIntent.putExtra("data", (Serializable) mList);
                startActivityForResult(mIntent, REQUEST_BANK_CODE);
                break;
            case R.id.btn_commit:
                String strBankNo = mTvBankNo.getText().toString();
                String strBankName = mTvBankName.getText().toString();
                if (StringUtils.isStringEmpty(strBankNo)) {
                    ToastUtils.toast(mContext, "请输入银行卡号");
                    return;
                }
                if (StringUtils.isStringEmpty(strBankName)) {
                    ToastUtils.toast(mContext, "请选择卡类型");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // Spaces are stripped from the number, so "6222 0211 0001" is sent as
                // "622202110001".
                map.put("cardNum", strBankNo.replace(" ", ""));
                map.put("bankName", strBankName);
                if (mId > 0) {
                    map.put("id", mId + "");
                }
                getMvpPresenter().addBindBank(map);
                break;
            case R.id.img_card:
                if (!checkTokenStatus()) {
                    return;
                }
                // A new stamp for each tap gives each capture its own file, pic<millis>.jpg, in
                // the app files directory.
                systemTime = System.currentTimeMillis();
                Intent intent = new Intent(mContext, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD);
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);

                break;
            default:
                break;
        }
    }

    /**
     * Replaced wholesale by the 1002 reply; both the picker and the OCR name matching read it.
     */
    private List<BankModel.BankBean> mList = new ArrayList<>();

    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object data, int resultCode) {
        hideLoadingDialog();
        switch (resultCode) {
            case 1002:
                //获取银行卡列表
                BankModel model = (BankModel) data;
                // A null model or context keeps the previous list.
                if (model != null && model.getContext() != null) {
                    mList = model.getContext();
                }
                break;
            case 10021:
                //添加银行卡成功
                ToastUtils.show(mContext, "成功!");
                // Only callers that passed type 1 get RESULT_OK back; for others the screen simply
                // closes.
                if (intentType == 1) {
                    mIntent = new Intent();
                    setResult(RESULT_OK, mIntent);
                }
                finish();
                break;
        }
    }

    @Override
    public void resultFailure(String message, String exceptionMessage, int resultCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BANK_CODE) {
                // "id" is an index into mList, not a bank id. A missing extra defaults to 0, which
                // selects the first bank, and an index past the end of the list throws.
                int id = data.getIntExtra("id", 0);
                mTvBankName.setText(mList.get(id).getBankName());
                mBankId = mList.get(id).getId();
            } else if (requestCode == REQUEST_CODE_BANKCARD) {
                // This is the same path used at capture time, because systemTime is unchanged
                // since the tap or has been restored from saved state.
                recBankCard(this, getSaveFile(getApplicationContext())
                        .getAbsolutePath());
            }
        }
    }

    public void recBankCard(Context context, String filePath) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                String.format("卡号：%s\n类型：%s\n发卡行：%s", result.getBankCardNumber(), result.getBankCardType().name(),
                        result.getBankName());
                mTvBankNo.setText(result.getBankCardNumber());
                // Each bank whose name contains the recognised name is written to the field, so
                // with several matches the last one wins. With no match the field keeps its
                // earlier text.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getBankName().contains(result.getBankName())) {
                        mTvBankName.setText(mList.get(i).getBankName());
                    }
                }

                // Submits straight away through the commit branch of onClick, so the same empty
                // checks apply and a missing bank name stops it with a toast.
                mBtnCommit.performClick();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.toast(mContext, "识别出错");
            }
        });
    }

    /**
     * The name depends only on systemTime, so the call at launch and the call at result give the
     * same file as long as the stamp has not changed.
     */
    public File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic"+systemTime+".jpg");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a photo result after recreation finds its file.
        outState.putLong("systemTime", systemTime);
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
