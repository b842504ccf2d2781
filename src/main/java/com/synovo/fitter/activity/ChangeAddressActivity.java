/*
 * Address picker: the user chooses a province, city and district from a region tree cached as JSON
 * in GuideShownPrefs, types a detail address, and the text goes back to the caller under
 * "notice_title" with result code 3. initData parses the cached tree, or requests it and shows a
 * blocking notice. It then refills the pickers from the saved address parts. The region views open
 * RegionPickerDialogs whose listeners write into the shared provinces, cities, districts and
 * provinceIndex fields, and choosing a level resets the levels below it. btn_two checks the
 * choices and saves each part to prefs; btn_first returns the incoming title unchanged.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.mine.DataCompleteActitvity;
import com.synovo.fitter.dialog.RegionPickerDialog;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.utils.AppConfig;
import com.synovo.fitter.utils.InputListener;
import com.briretor.ui.utils.AlertDialogUtils;
import com.briretor.ui.utils.GuideShownPrefs;
import com.briretor.ui.views.ContainsEmojiEditText;
import com.briretor.ui.views.choosecity.model.CityData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.DialogInterface;

public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = ChangeAddressActivity.class.getSimpleName();
	private TextView nowAddressView;

	TextView provinceView;
	TextView cityView;
	TextView distanceView;
	ContainsEmojiEditText detailAddressEdit;
	private Button firstButton;
	private Button twoButton;

	/**
	 * provinces is the top level of the tree; cities and districts are the child lists of the
	 * chosen province and city, and they stay null until something is chosen or restored.
	 */
	List<CityData> provinces;
	List<CityData> cities;
	List<CityData> districts;

	private InputListener pickerListener;
	private Intent resultIntent;
	/**
	 * Also returned unchanged by btn_first.
	 */
	private String title = "";   // 直接显示的value
	private String extraText = "";
	/**
	 * The value "change" makes the result intent target ChangePersonalActivity and makes btn_first
	 * save AppConfig's address into prefs; any other value targets DataCompleteActitvity.
	 */
	private String taskType = "";

	private CityData cityData;
	/**
	 * Index of the current province in provinces; restoreSavedAddress uses it to reach that
	 * province's city children.
	 */
	int provinceIndex;

	private LoadingController loadingController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_address);
	}

	@Override
	public void initViews() {
		super.initViews();
		getTitleBar().setTitle(R.string.change_address);
		getTitleBar().setLeftButton(R.drawable.arrow_back, new ChangeAddressBackClickListener(this));
	}

	@Override
	public void initData() {
		super.initData();

		nowAddressView = (TextView) findViewById(R.id.now_address);

		provinceView = (TextView) findViewById(R.id.province);
		cityView = (TextView) findViewById(R.id.city);
		distanceView = (TextView) findViewById(R.id.distance);
		detailAddressEdit = (ContainsEmojiEditText) findViewById(R.id.edit);

		firstButton = (Button) findViewById(R.id.btn_first);
		twoButton = (Button) findViewById(R.id.btn_two);

		title = getIntent().getStringExtra("notice_title");
		taskType = getIntent().getStringExtra("task_type");
		nowAddressView.setText(title);


		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		distanceView.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);

		// A JSON parse error is only printed, so provinces stays null, restoreSavedAddress returns
		// at once, and the pickers are handed a null list.
		String val = GuideShownPrefs.getCityData(context);
		if (!TextUtils.isEmpty(val)) {
			try {
				cityData = new CityData(new JSONObject(val));
				provinces = cityData.getChildren();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// No cached tree: the city request only stores the tree for a later visit (see
			// handleMessage), and the non-cancelable notice closes this screen once it is
			// confirmed.
			loadingController = new LoadingController(context, messageHandler);
			loadingController.getCityRequest();
			new AlertDialog.Builder(context)
					.setMessage("地址获取失败!")
					.setCancelable(false)
					.setPositiveButton(R.string.affirm, new AddressLoadFailedClickListener(this)).show();
		}

		// 恢复保存的数据
		restoreSavedAddress();

	}

	/**
	 * Refills the views from the saved province, city, district and detail address. It stops early
	 * when there is no tree, or when no saved province matches a tree entry, because the city step
	 * needs that province's cities.
	 */
	private void restoreSavedAddress() {

		if (provinces == null || provinces.size() == 0) {
			return;
		}

		if (!TextUtils.isEmpty(GuideShownPrefs.getProvince(context))) {
			Log.d(TAG, GuideShownPrefs.getProvince(context));
			provinceView.setText(GuideShownPrefs.getProvince(context));
			for (int i = 0; i < provinces.size(); i++) {
				// Matching uses contains, not equals. The loop does not break, so when the saved
				// text contains several province names, the last match sets cities and
				// provinceIndex.
				if (provinceView.getText().toString().contains(provinces.get(i).getName())) {
					cities = provinces.get(i).getChildren();
					provinceIndex = i;
				}
			}
		}

		if (cities == null || cities.size() == 0) {
			return;
		}

		if (!TextUtils.isEmpty(GuideShownPrefs.getCity(context))) {
			cityView.setText(GuideShownPrefs.getCity(context));
			for (int i = 0; i < cities.size(); i++) {
				if (cities.get(i).getName().equals(cityView.getText().toString())) {
					// provinces.get(provinceIndex).getChildren() is the list held in cities, so
					// this is cities.get(i).getChildren() for the city whose name equals the saved
					// one.
					districts = ((CityData) provinces.get(provinceIndex).getChildren().get(i)).getChildren();
				}
			}
		}

		if (!TextUtils.isEmpty(GuideShownPrefs.getDistrict(context))) {
			distanceView.setText(GuideShownPrefs.getDistrict(context));
		}

		if (!TextUtils.isEmpty(GuideShownPrefs.getDetailAddress(context))) {
			detailAddressEdit.setText(GuideShownPrefs.getDetailAddress(context));
			// Places the cursor after the restored text.
			detailAddressEdit.setSelection(detailAddressEdit.getText().toString().length());
		}

	}

	@Override
	public void handleMessage(Message msg) {

		// Every message goes to ErrorCodeUtils before its own case.
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);

		switch (msg.what) {
			case LoadingController.GET_CITY_SUCCESS:
				try {
					CityData obj = (CityData) msg.obj;
					// Only the cache is updated. This screen's provinces stay as they were, so the
					// fetched tree takes effect the next time the screen opens.
					GuideShownPrefs.saveCityData(context, obj.rawData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.province:
				pickerListener = new ProvinceSelectListener(this);
				new RegionPickerDialog(context, pickerListener, "选择省份", provinces,
						provinceView.getText().toString()).show();
				break;
			case R.id.city:
				// "选择省份" and "选择城市" are the views' placeholder texts and mean that nothing is
				// chosen yet. A city needs a province, and a district needs both.
				if (provinceView.getText().toString().equals("选择省份")) {
					AlertDialogUtils.showMessage(context, "请先选择省份");
					return;
				}
				pickerListener = new CitySelectListener(this);
				new RegionPickerDialog(context, pickerListener, "选择城市", cities,
						cityView.getText().toString()).show();
				break;
			case R.id.distance:
				if (provinceView.getText().toString().equals("选择省份")) {
					AlertDialogUtils.showMessage(context, "请先选择省份");
					return;
				}
				if (cityView.getText().toString().equals("选择城市")) {
					AlertDialogUtils.showMessage(context, "请先选择城市");
					return;
				}
				pickerListener = new DistrictSelectListener(this);
				new RegionPickerDialog(context, pickerListener, "选择区县", districts,
						distanceView.getText().toString()).show();
				break;

			case R.id.btn_first: {
				// In "change" mode the AppConfig address parts overwrite the saved ones. Both
				// branches return the incoming title with result code 3.
				if (taskType.equals("change")) {
					resultIntent = new Intent(context, ChangePersonalActivity.class);
					GuideShownPrefs.saveProvince(context, AppConfig.province);
					GuideShownPrefs.saveCity(context, AppConfig.city);
					GuideShownPrefs.saveDistrict(context, AppConfig.area);
					GuideShownPrefs.saveDetailAddress(context, AppConfig.address);
				} else {
					resultIntent = new Intent(context, DataCompleteActitvity.class);
				}
				resultIntent.putExtra("notice_title", title);
				setResult(3, resultIntent);
				ChangeAddressActivity.this.finish();
			}
			break;

			case R.id.btn_two:
				String province = provinceView.getText().toString();
				String city = cityView.getText().toString();
				String area = distanceView.getText().toString();
				String address = detailAddressEdit.getText().toString().trim();

				if (province.equals("选择省份")) {
					AlertDialogUtils.showMessage(context, "请选择省份");
					return;
				}

				if (city.equals("选择城市")) {
					AlertDialogUtils.showMessage(context, "请选择城市");
					return;
				}

				// A district is required only when the chosen city has districts; otherwise the
				// placeholder is turned into an empty string below.
				if (districts != null && districts.size() > 0 && area.equals("选择区县")) {
					AlertDialogUtils.showMessage(context, "请选择区县");
					return;
				}

				if (TextUtils.isEmpty(address)) {
					AlertDialogUtils.showMessage(context, "请输入详细地址");
					return;
				}

				if (taskType.equals("change")) {
					resultIntent = new Intent(context, ChangePersonalActivity.class);
				} else {
					resultIntent = new Intent(context, DataCompleteActitvity.class);
				}

				if (area.equals("选择区县")) {
					area = "";
				}
				// The parts are joined with no separator. For example, province "P", city "C", no
				// districts and address "No. 5" give "PCNo. 5".
				resultIntent.putExtra("notice_title", province + city + area + address);

				// Saved parts let restoreSavedAddress refill this screen and let
				// ChangePersonalActivity build its comma-separated address value.
				GuideShownPrefs.saveProvince(context, province);
				GuideShownPrefs.saveCity(context, city);
				GuideShownPrefs.saveDistrict(context, area);
				GuideShownPrefs.saveDetailAddress(context, address);
				setResult(3, resultIntent);
				ChangeAddressActivity.this.finish();
				break;
		}
	}

	/** The region of the given name in regions, or null. */
	private static CityData findRegion(List<CityData> regions, String name) {
		// Names must match exactly and the first match wins. A null list or no match gives null,
		// which the select listeners take as "ignore this pick".
		if (regions != null) {
			for (CityData region : regions) {
				if (region.getName().equals(name)) {
					return region;
				}
			}
		}
		return null;
	}

	/**
	 * The title bar's back button closes the screen without a result.
	 */
	static class ChangeAddressBackClickListener implements View.OnClickListener {
		private final ChangeAddressActivity activity;

		ChangeAddressBackClickListener(ChangeAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// No setResult is made, so the caller gets Android's default RESULT_CANCELED with no
			// data.
			activity.finish();
		}
	}

	/**
	 * Without the region tree nothing can be picked, so confirming the notice closes the screen.
	 */
	static class AddressLoadFailedClickListener implements DialogInterface.OnClickListener {
		private final ChangeAddressActivity activity;

		AddressLoadFailedClickListener(ChangeAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
		}
	}

	/**
	 * A picked province shows its name, offers its cities, and takes back the city and district.
	 */
	static class ProvinceSelectListener implements InputListener {
		private final ChangeAddressActivity activity;

		ProvinceSelectListener(ChangeAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String name) {
			CityData province = findRegion(activity.provinces, name);
			if (province == null) {
				return;
			}
			activity.provinceView.setText(name);
			// provinceIndex is kept in step with cities, so the city lookup in restoreSavedAddress
			// and this pick agree.
			activity.provinceIndex = activity.provinces.indexOf(province);
			activity.cities = province.getChildren();
			// Clearing districts means that, until a city is chosen, btn_two does not demand a
			// district; it still stops on the city placeholder.
			activity.districts = null;
			activity.cityView.setText("选择城市");
			activity.distanceView.setText("选择区县");
		}
	}

	/**
	 * A picked city shows its name, offers its districts, and takes back the district.
	 */
	static class CitySelectListener implements InputListener {
		private final ChangeAddressActivity activity;

		CitySelectListener(ChangeAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String name) {
			CityData city = findRegion(activity.cities, name);
			if (city == null) {
				return;
			}
			activity.cityView.setText(name);
			activity.districts = city.getChildren();
			activity.distanceView.setText("选择区县");
		}
	}

	/**
	 * A picked district shows its name.
	 */
	static class DistrictSelectListener implements InputListener {
		private final ChangeAddressActivity activity;

		DistrictSelectListener(ChangeAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String name) {
			// Unlike the other two levels, the name is shown without looking it up in districts.
			activity.distanceView.setText(name);
		}
	}
}
