/*
 * Lets the user pick a province, city and area and type a detailed address, then returns all of it
 * to the caller. Region data is parsed from region.json one second after start, and the type 1
 * entries become the province list. Tapping a level opens AddressListActivity with that level's
 * list and current index, and the returned index rebuilds the lists below it from mListAll by
 * parent code. Confirm returns the three lists, three indexes and the detail text under keys data
 * to data7, the same keys read on entry, so a previous result can be passed back in to restore the
 * form.
 */
package com.synovo.fitter.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.utils.FileIOUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
@CreatePresenter(DataCompletePresenter.class)
public class AddressEditActivity extends AbstractMvpAppCompatActivity<MainView, DataCompletePresenter>
        implements MainView, View.OnClickListener {

    private static String TAG = "AddressEditActivity";

    public Intent mIntent;

    @FieldView(R.id.tv_address_province)
    private TextView mTvProvince;

    @FieldView(R.id.tv_address_city)
    private TextView mTvCity;

    @FieldView(R.id.tv_address_area)
    private TextView mTvArea;

    @FieldView(R.id.et_owner_address_detail)
    private EditText mEtDetail;

    @FieldView(R.id.btn_owner_info_confirm)
    private Button mBtnCommit;

    /**
     * Flattened region entries; the code treats type 1 as province, 2 as city and 3 as area, and
     * links each entry to its parent through getParentCodeId.
     */
    private List<CityModel.CityBean> mListAll = new ArrayList<>();
    private List<CityModel.CityBean> mListProvince = new ArrayList<>();
    private List<CityModel.CityBean> mListCity = new ArrayList<>();
    private List<CityModel.CityBean> mListArea = new ArrayList<>();

    /**
     * Indexes into mListProvince, mListCity and mListArea; -1 means nothing is chosen at that
     * level yet.
     */
    private int provincePos = -1;
    private int cityPos = -1;
    private int areaPos = -1;

    /**
     * A non-empty value from the caller means a previously chosen address is being restored.
     */
    private String mAddressDel = "";

    private static final int REQUEST_ADDRESS_PROVINCE = 100;
    private static final int REQUEST_ADDRESS_CITY = 101;
    private static final int REQUEST_ADDRESS_AREA = 102;

    private Handler handler;
    /**
     * Runs on the main thread through handler, so the parse blocks the UI. It clears the province
     * list, including one restored from the intent, and refills it in file order from the type 1
     * entries.
     */
    private Runnable update = new Runnable(){
        @Override
        public void run() {
            String jsonData = FileIOUtils.getJson("region.json", mContext);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CityModel.CityBean>>(){}.getType();
            mListAll = gson.fromJson(jsonData,listType);
            mListProvince.clear();
            for (int i = 0;i<mListAll.size();i++){
                if(mListAll.get(i).getType() == 1){
                    mListProvince.add(mListAll.get(i));
                }
            }
            hideLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ViewFind.bind(this);
        initView();
    }

    private void initView(){
        mTvProvince.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mTvTitle.setText(R.string.select_address);

        // Restoring requires valid province and city indexes in data4 and data5, because get(-1)
        // would throw; only the area index may be -1.
        mAddressDel = getIntent().getStringExtra("data7");
        if (!StringUtils.isStringEmpty(mAddressDel)){ // 有地址传入

            mListProvince = (List<CityModel.CityBean>) getIntent().getSerializableExtra("data");
            mListCity = (List<CityModel.CityBean>) getIntent().getSerializableExtra("data2");
            mListArea = (List<CityModel.CityBean>) getIntent().getSerializableExtra("data3");
            provincePos = getIntent().getIntExtra("data4", -1);
            cityPos = getIntent().getIntExtra("data5", -1);
            areaPos = getIntent().getIntExtra("data6", -1);
            mTvProvince.setText(mListProvince.get(provincePos).getName());
            mTvCity.setText(mListCity.get(cityPos).getName());
            if (areaPos != -1) {
                mTvArea.setText(mListArea.get(areaPos).getName());
            }
            mEtDetail.setText(mAddressDel);

        }

        // The loading dialog stays up until update runs one second later and hides it.
        showLoadingDialog("");
        handler = new Handler();
        handler.postDelayed(update,1000);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending update so the parse does not run after the screen is gone; handler is
        // always set by initView.
        handler.removeCallbacks(update);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
        showLoadingDialog(getString(R.string.loading));//展示的loading
    }

    @Override
    public void resultSuccess(Object object, int flag) {
        // Unlike update, this appends type 1 entries to mListProvince without clearing it first.
        mListAll = ((CityModel)object).getContext();

        for (int i = 0;i<mListAll.size();i++){
            if(mListAll.get(i).getType() == 1){
                mListProvince.add(mListAll.get(i));
            }
        }

        hideLoadingDialog();
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int flag) {
        ToastUtils.toast(mContext, errorMsg);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address_province:
                mIntent = new Intent(mContext, AddressListActivity.class);
                // AddressListActivity returns the tapped position under "id", and onActivityResult
                // uses it as an index into the list sent here.
                mIntent.putExtra("data", (Serializable) mListProvince);
                mIntent.putExtra("id", provincePos);
                startActivityForResult(mIntent, REQUEST_ADDRESS_PROVINCE);
                break;
            case R.id.tv_address_city:
                // 没有选择过省
                if (mListCity.size() == 0){
                    ToastUtils.toast(mContext,R.string.hint_owner_province_select);
                    return;
                }
                mIntent = new Intent(mContext, AddressListActivity.class);
                mIntent.putExtra("data", (Serializable) mListCity);
                mIntent.putExtra("id", cityPos);
                startActivityForResult(mIntent, REQUEST_ADDRESS_CITY);
                break;
            case R.id.tv_address_area:
                mIntent = new Intent(mContext, AddressListActivity.class);
                // No emptiness check here: before a city is chosen the picker opens with an empty
                // list.
                mIntent.putExtra("data", (Serializable) mListArea);
                mIntent.putExtra("id", areaPos);
                startActivityForResult(mIntent, REQUEST_ADDRESS_AREA);
                break;
            case R.id.btn_owner_info_confirm:
                // All three levels must be chosen before the detail text is checked.
                if (provincePos == -1 || cityPos == -1 || areaPos == -1){
                    ToastUtils.toast(mContext,getString(R.string.toast_city));
                    return;
                }
                if (StringUtils.isStringEmpty(mEtDetail.getText().toString())){
                    ToastUtils.toast(mContext,getString(R.string.hint_owner_address_detail_input));
                    return;
                }
                // Keys and value types mirror those read in initView, so the caller can send this
                // intent's extras back to restore the form.
                mIntent = new Intent();
                mIntent.putExtra("data",(Serializable)mListProvince);
                mIntent.putExtra("data2",(Serializable) mListCity);
                mIntent.putExtra("data3",(Serializable) mListArea);
                mIntent.putExtra("data4",provincePos);
                mIntent.putExtra("data5",cityPos);
                mIntent.putExtra("data6",areaPos);
                mIntent.putExtra("data7",mEtDetail.getText().toString());

                setResult(RESULT_OK,mIntent);
                finish();

                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so the earlier choices remain.
        if(RESULT_OK == resultCode){
            switch (requestCode) {
                case REQUEST_ADDRESS_PROVINCE:
                    // A missing "id" falls back to index 0, the first entry.
                    provincePos = data.getIntExtra("id",0);
                    // 重新选择省从新填充市、区数据
                    mListCity.clear();
                    mListArea.clear();
                    mTvCity.setText("");
                    mTvArea.setText("");
                    cityPos = -1;
                    areaPos = -1;

                    mTvProvince.setText(mListProvince.get(provincePos).getName());

                    // For example, a province whose code is 5 collects, in file order, every type
                    // 2 entry whose parent code is 5.
                    for (int i = 0;i<mListAll.size();i++){
                        if(mListAll.get(i).getType() == 2 && mListAll.get(i).getParentCodeId() == mListProvince.get(provincePos).getCode()){
                            mListCity.add(mListAll.get(i));
                        }
                    }

                    break;
                case REQUEST_ADDRESS_CITY:
                    // Choosing a city only resets the area level; the province choice stays.
                    cityPos = data.getIntExtra("id",0);
                    mListArea.clear();
                    mTvArea.setText("");
                    areaPos = -1;

                    mTvCity.setText(mListCity.get(cityPos).getName());

                    for (int i = 0;i<mListAll.size();i++){
                        // Same parent-code match as for cities, one level down, using type 3
                        // entries.
                        if(mListAll.get(i).getType() == 3 && mListAll.get(i).getParentCodeId() == mListCity.get(cityPos).getCode()){
                            mListArea.add(mListAll.get(i));
                        }
                    }

                    break;
                case REQUEST_ADDRESS_AREA:
                    areaPos = data.getIntExtra("id",0);
                    // The area is the last level, so nothing below it needs rebuilding.
                    mTvArea.setText(mListArea.get(areaPos).getName());
                    break;
                default:
                    break;
            }
        }
    }
}
