/*
 * Picks a service area on one reused list. After region.json loads, one second after start, the
 * list shows provinces. The first tap picks a province and swaps in its cities. The second tap
 * picks a city, builds that city's areas with their type 4 children attached, and opens
 * SelectTownListActivity, whose two result strings are forwarded with the province and city codes
 * under keys data to data4. The title-bar right button instead returns the checked entries of the
 * list on screen, joined with commas. countInt records how far the user has gone.
 */
package com.synovo.fitter.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.synovo.fitter.R;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.SelectTownListActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CityModel;
import com.synovo.publicmodel.utils.FileIOUtils;
import com.synovo.publicmodel.utils.LoggerUtils;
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
public class AddressServiceActivity extends AbstractMvpAppCompatActivity<MainView, DataCompletePresenter>
        implements MainView {

    private static String TAG = "AddressServiceActivity";

    @FieldView(R.id.list)
    private ListView mListView;

    /**
     * The list the adapter actually holds; its contents are swapped with clear and addAll so the
     * adapter's reference stays valid.
     */
    private List<CityModel.CityBean> mList = new ArrayList<>();

    private List<CityModel.CityBean> mListAll = new ArrayList<>();
    private List<CityModel.CityBean> mListProvince = new ArrayList<>();
    private List<CityModel.CityBean> mListCity = new ArrayList<>();
    private List<CityModel.CityBean> mListArea = new ArrayList<>();

    /**
     * Taps so far: 1 means the tap chose a province, and every later tap is treated as a city
     * choice.
     */
    private int countInt = 0;

    private AddressAdapter mAddressAdapter;

    private Handler handler;

    private long provinceCode;
    private String provinceStr;
    private long cityCode;
    private String cityStr;
    /**
     * Comma-joined names and codes built by the right button; they start empty so an empty check
     * can detect no selection.
     */
    private String areaStr = "";
    private String areaCode = "";

    /**
     * 地区数据加载线程
     */
    private Runnable update = new Runnable(){

        @Override
        public void run() {
            String jsonData = FileIOUtils.getJson("region.json", mContext);
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CityModel.CityBean>>(){}.getType();
            mListAll = gson.fromJson(jsonData,listType);
            // Type 1 entries are appended to mListProvince, which starts empty here.
            for (int i = 0;i<mListAll.size();i++){
                if(mListAll.get(i).getType() == 1){
                    mListProvince.add(mListAll.get(i));
                }
            }
            if(mListProvince != null){
                mList.clear();
                mList.addAll(mListProvince);
                // The list shows nothing until this refresh after the delayed load.
                mAddressAdapter.notifyDataSetChanged();
            }
            hideLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ViewFind.bind(this);
        mTvTitle.setText("选择服务区域");

        mAddressAdapter = new AddressAdapter(mContext, mList);
        // -2 puts the adapter in multi-select mode, where each row's checkbox mirrors its entry's
        // isSelect flag.
        mAddressAdapter.mCode = -2;
        mListView.setAdapter(mAddressAdapter); 

        showLoadingDialog("");
        handler = new Handler();
        // The parse runs on the main thread one second later, while the loading dialog is shown.
        handler.postDelayed(update,1000);

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LoggerUtils.d(provinceStr+provinceCode+cityStr+cityCode);
                // Joins the checked entries of the list on screen; for example, checked entries A
                // (code 1) and B (code 2) give "A," then "A,B," and "1,2,".
                for (int i = 0 ;i<mList.size();i++){
                    if(mList.get(i).isSelect){
                        areaStr = areaStr+mList.get(i).getName()+",";
                        areaCode = areaCode+mList.get(i).getCode()+",";
                    }
                }
                // With nothing checked the screen stays open and only a toast is shown.
                if (StringUtils.isStringEmpty(areaStr)) {
                    ToastUtils.toast(mContext,R.string.select_remind);
                    return;
                }
                // Drops the trailing comma: "A,B," becomes "A,B" and "1,2," becomes "1,2".
                areaStr = areaStr.substring(0,areaStr.length()-1);
                areaCode = areaCode.substring(0,areaCode.length()-1);

                Intent intent = new Intent();
                // Codes are sent as strings; a level that was never chosen sends "0", the default
                // long value.
                intent.putExtra("data",""+provinceCode);
                intent.putExtra("data2",""+cityCode);
                intent.putExtra("data3",areaStr);
                intent.putExtra("data4",areaCode);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                countInt++;
                if (countInt == 1) {// 第一次、省

                    // position indexes mListProvince because, before the first tap, mList holds
                    // exactly the provinces in the same order.
                    provinceStr = mListProvince.get(position).getName();
                    provinceCode = mListProvince.get(position).getCode();

                    for (int i = 0;i<mListAll.size();i++){
                        if(mListAll.get(i).getType() == 2 && mListAll.get(i).getParentCodeId() == mListProvince.get(position).getCode()){
                            mListCity.add(mListAll.get(i));
                        }
                    }

                    mList.clear();
                    mList.addAll(mListCity);
                    mAddressAdapter.notifyDataSetChanged();

                } else {    // 第二次、市
                    // The dialog covers building the area and town data; onResume hides it when
                    // the user comes back from the town picker.
                    showLoadingDialog("");
                    // After the first tap mList mirrors mListCity, so position indexes it
                    // directly.
                    cityStr = mListCity.get(position).getName();
                    cityCode = mListCity.get(position).getCode();
                    // Cleared so a second city tap, after returning from the town picker, does not
                    // add areas to those of the previous city.
                    mListArea.clear();
                    for (int i = 0;i<mListAll.size();i++){
                        if(mListAll.get(i).getType() == 3 && mListAll.get(i).getParentCodeId() == mListCity.get(position).getCode()){
                            mListArea.add(mListAll.get(i));
                        }
                    }

                    /*
                    拼接街道数据
                     */
                    for (int i = 0;i<mListArea.size();i++){
                        // Each area gets a new list of its type 4 children; the scan goes over all
                        // entries once per area.
                        List<CityModel.CityBean> townList = new ArrayList<>();
                        for (int j = 0;j<mListAll.size();j++){
                            if(mListAll.get(j).getType() == 4 && mListAll.get(j).getParentCodeId() == mListArea.get(i).getCode()){
                                townList.add(mListAll.get(j));
                            }
                        }
                        // The children travel with the area bean inside the serialized list sent
                        // to the town picker.
                        mListArea.get(i).setTownList(townList);
                    }

                    Intent intent = new Intent(mContext, SelectTownListActivity.class);
                    intent.putExtra("data", (Serializable) mListArea);
                    startActivityForResult(intent, RESULT_CODE_SERVICE_SELECT);
                }
            }
        });
    }

    public static final int RESULT_CODE_SERVICE_SELECT = 206;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards the town picker's "data" and "data2" as data3 and data4, the same shape the
        // right button returns.
        if (requestCode == RESULT_CODE_SERVICE_SELECT && resultCode == RESULT_OK) {// 返回省市区街道、以逗号分隔的数据
            Intent itn = new Intent();
            itn.putExtra("data",""+provinceCode);
            itn.putExtra("data2",""+cityCode);
            itn.putExtra("data3",intent.getStringExtra("data"));
            itn.putExtra("data4",intent.getStringExtra("data2"));
            setResult(RESULT_OK,itn);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // countInt > 0 means a tap has happened, so a dialog shown for the town picker may still
        // be up when this screen returns.
        if(countInt > 0) {
            hideLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // handler is only set once onCreate has run.
        if (handler != null) {
            handler.removeCallbacks(update);
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void requestLoading() {
    }

    @Override
    public void resultSuccess(Object object, int flag) {
        // This path also appends provinces without clearing them first, then shows them like
        // update does.
        mListAll = ((CityModel)object).getContext();

        for (int i = 0;i<mListAll.size();i++){
            if(mListAll.get(i).getType() == 1){
                mListProvince.add(mListAll.get(i));
            }
        }
        if(mListProvince != null){
            mList.clear();
            mList.addAll(mListProvince);
            mAddressAdapter.notifyDataSetChanged();
        }
        hideLoadingDialog();
    }

    @Override
    public void resultFailure(String errorMsg, String errorCode, int flag) {
        ToastUtils.toast(mContext, errorMsg);
        hideLoadingDialog();
        ErrorUtils.errorCode(this, errorCode);
    }
}
