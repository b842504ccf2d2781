/*
 * Collects a delivery address, receiver name and phone, then sends them with a goods id as an
 * exchange request. The province, city and district choices come from a region tree parsed from
 * cached JSON. If no cache exists, a fetch is started and a dialog that closes the screen is
 * shown. Each picker dialog reports back through a listener that writes the shared lists and
 * views. The listeners keep three lists in step: provinces, the chosen province's cities, and the
 * chosen city's districts. handleMessage shows the result of the request.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.util.InputListener;
import com.synovo.fitter.util.IdCardValidator;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.controller.ShopMallController;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.views.ContainsEmojiEditText;
import com.briretor.ui.views.choosecity.model.CityData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物商城地址选择
 */
public class SelectAddressActivity extends BaseActivity2 implements View.OnClickListener {

	private final static String tag = SelectAddressActivity.class.getSimpleName();

	private TextView nowAddressView;
	TextView cityView, provinceView, distanceView;
	ContainsEmojiEditText detailAddressEdit;
	private ContainsEmojiEditText receiverNameEdit;
	private EditText phoneEdit;
	private LoadingController loadingController;
	private CityData cityData;
	/**
	 * Cascade of regions: provinceList is the tree's top level, cityList the children of the
	 * chosen province, districtList the children of the chosen city; each stays null until its
	 * parent is chosen or restored.
	 */
	List provinceList;
	List cityList;
	List districtList;
	private Button submitButton;

	private String defaultProvince = "";
	private String defaultCity = "";
	private String defaultDistrict = "";
	private ShopMallController shopMallController;
	/**
	 * Read from the "goods_id" extra, 0 when absent, and sent unchanged with the exchange request.
	 */
	private int goodsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);
		titleBar.setTitle(R.string.select_away_address);
	}

	@Override
	public void initViews() {
		super.initViews();

		nowAddressView = (TextView) findViewById(R.id.now_address);
		provinceView = (TextView) findViewById(R.id.province);
		cityView = (TextView) findViewById(R.id.city);
		distanceView = (TextView) findViewById(R.id.distance);
		detailAddressEdit = (ContainsEmojiEditText) findViewById(R.id.edit);
		receiverNameEdit = (ContainsEmojiEditText) findViewById(R.id.edit_name);
		phoneEdit = (EditText) findViewById(R.id.edit_tel);
		submitButton = (Button) findViewById(R.id.btn_two);
		Intent intent = getIntent();
		goodsId = intent.getIntExtra("goods_id", 0);

		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		distanceView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		shopMallController = new ShopMallController(context, loadingDialog);

		// A non-empty cached string is parsed into the CityData tree whose children become the
		// province list.
		String cityStr = GuideShownPrefs.getCityJson(context);
		if (!TextUtils.isEmpty(cityStr)) {
			try {
				JSONObject jsonObject = new JSONObject(cityStr);
				cityData = new CityData(jsonObject);
				provinceList = cityData.getChildren();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// No cached data: a fetch is started, but the dialog's only button finishes the
			// activity, so this screen never goes on without region data.
			loadingController = new LoadingController(context, loadingDialog);
			loadingController.getCityRequest();
			AlertDialog.Builder retryDialog = new AlertDialog.Builder(context);
			retryDialog.setMessage("地址获取失败!").setCancelable(false).setPositiveButton(R.string.affirm, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).show();
		}

		// Receiver name and phone are prefilled from preferences whether or not region data
		// loaded.
		receiverNameEdit.setText(GuideShownPrefs.getReceiverName(context));

		phoneEdit.setText(GuideShownPrefs.getReceiverPhone(context));

		// Must run after provinceList is set, since every restore step looks regions up in it.
		restoreSavedAddress();
	}

	/**
	 * Restores province, city, district and detail text from preferences, rebuilding cityList and
	 * districtList so the pickers offer the matching children.
	 */
	private void restoreSavedAddress() {
		if (provinceList == null || provinceList.size() == 0)
			return;
		if (!TextUtils.isEmpty(GuideShownPrefs.getProvince(context))) {
			provinceView.setText(GuideShownPrefs.getProvince(context));

			for (int i = 0; i < provinceList.size(); i++) {
				// Matching uses contains, so saved text "North Province" matches a region named
				// "North"; the loop does not break, so the last matching province sets cityList
				// and selectedProvinceIndex.
				if (provinceView.getText().toString().contains(((CityData) provinceList.get(i)).getName())) {
					cityList = ((CityData) provinceList.get(i)).getChildren();

					selectedProvinceIndex = i;
				}
			}
		}

		// If no province matched, cityList is still null and the city, district and detail address
		// are not restored.
		if (cityList == null || cityList.size() == 0)
			return;
		if (!TextUtils.isEmpty(GuideShownPrefs.getCity(context))) {
			cityView.setText(GuideShownPrefs.getCity(context));

			for (int j = 0; j < cityList.size(); j++) {
				// Cities match by exact name; the district list is read through
				// selectedProvinceIndex, which points at the same province cityList came from.
				if (((CityData) cityList.get(j)).getName().equals(cityView.getText().toString())) {
					districtList = ((CityData) ((CityData) provinceList.get(selectedProvinceIndex)).getChildren().get(j)).getChildren();
				}
			}
		}

		// The saved district is shown as text without checking it against districtList.
		if (!TextUtils.isEmpty(GuideShownPrefs.getDistrict(context)))
			distanceView.setText(GuideShownPrefs.getDistrict(context));

		if (!TextUtils.isEmpty(GuideShownPrefs.getDetailAddress(context))) {
			detailAddressEdit.setText(GuideShownPrefs.getDetailAddress(context));
			// Puts the cursor after the restored text.
			detailAddressEdit.setSelection(detailAddressEdit.getText().toString().length());
		}
	}

	/**
	 * Both request controllers report here; dismissLoading runs after every message code.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LoadingController.GET_CITY_SUCCESS:
			try {
				// The fetched tree is only saved to preferences; provinceList for this screen is
				// not rebuilt from it. The catch also covers a wrong object type.
				CityData cityData = (CityData) msg.obj;
				GuideShownPrefs.saveCityJson(context, cityData.rawData);

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case ShopMallController.EXCHANGE_SHOP_FAILED:
			String content = (String) msg.obj;
			AlertDialogUtils.show(context, content);
			break;
		case ShopMallController.EXCHANGE_SHOP_SUCCESS:
			AlertDialog.Builder successDialog = new AlertDialog.Builder(context);
			successDialog.setMessage("兑换成功！客服将会尽快为您发货！").setCancelable(false).setPositiveButton(R.string.affirm, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).show();
			break;

		default:
			break;
		}
		dismissLoading();
	}

	/**
	 * Index in provinceList of the chosen province, set by restore and by ProvincePickListener.
	 */
	int selectedProvinceIndex;
	/**
	 * Holds the listener of the most recently opened picker.
	 */
	private InputListener pickerListener;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.province:
			pickerListener = new ProvincePickListener(this);
			// The current view text is passed so the picker can mark the current choice.
			new com.synovo.fitter.dialog.RegionPickerDialog(context, pickerListener, "选择省份", provinceList, provinceView.getText().toString()).show();
			break;

		case R.id.city:

			// The view still showing its placeholder text means no province has been chosen yet.
			if (provinceView.getText().toString().equals("选择省份")) {
				AlertDialogUtils.show(context, "请先选择省份");
			} else {
				pickerListener = new CityPickListener(this);
				new com.synovo.fitter.dialog.RegionPickerDialog(context, pickerListener, "选择城市", cityList, cityView.getText().toString()).show();
			}

			break;

		case R.id.distance:
			if (provinceView.getText().toString().equals("选择省份")) {
				AlertDialogUtils.show(context, "请先选择省份");
			} else if (cityView.getText().toString().equals("选择城市")) {
				AlertDialogUtils.show(context, "请先选择城市");
			} else {
				pickerListener = new DistrictPickListener(this);
				new com.synovo.fitter.dialog.RegionPickerDialog(context, pickerListener, "选择区县", districtList, distanceView.getText().toString()).show();
			}
			break;
		case R.id.btn_two:

			// Submit checks fields in order and shows only the first problem found.
			String province = provinceView.getText().toString();
			String city = cityView.getText().toString();
			String distance = distanceView.getText().toString();
			String detailAddress = detailAddressEdit.getText().toString().trim();
			String receiverName = receiverNameEdit.getText().toString().trim();
			String telNumber = phoneEdit.getText().toString().trim();

			// 判断改过的地址省市县不能为空
			if (province.equals("选择省份")) {
				AlertDialogUtils.show(context, "请选择省份");
			} else if (city.equals("选择城市")) {
				AlertDialogUtils.show(context, "请选择城市");
			} else if (districtList != null && districtList.size() > 0 && distance.equals("选择区县")) {
				AlertDialogUtils.show(context, "请选择区县");
			} else if (TextUtils.isEmpty(detailAddress)) {
				AlertDialogUtils.show(context, "请输入详细地址");
			} else if (TextUtils.isEmpty(receiverName)) {
				AlertDialogUtils.show(context, "请输入收货人");
			} else if (!IdCardValidator.isValidMobile(telNumber)) {
				AlertDialogUtils.show(context, "手机号不符合规范!");
			} else {
				if (distance.equals("选择区县")) {
					distance = "";
				}
				// Parts are joined without separators, e.g. province "A", city "B", no district
				// and detail "Room 5" give "ABRoom 5".
				String address = province + city + distance + detailAddress;
				// The reply arrives in handleMessage as EXCHANGE_SHOP_SUCCESS or
				// EXCHANGE_SHOP_FAILED.
				shopMallController.exchangeShop(goodsId, GuideShownPrefs.getUserId(context), receiverName, telNumber, address);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	/** The region of the given name in regions, or null. */
	private static CityData findRegion(List regions, String name) {
		// A null list is treated like a list with no match. The first exact name match wins, and
		// every element must be a CityData or the cast throws.
		if (regions != null) {
			for (Object region : regions) {
				if (((CityData) region).getName().equals(name)) {
					return (CityData) region;
				}
			}
		}
		return null;
	}

	/**
	 * A picked province shows its name, offers its cities, and takes back the city and district.
	 */
	static class ProvincePickListener implements InputListener {
		private final SelectAddressActivity activity;

		ProvincePickListener(SelectAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String name) {
			// A name missing from the list is ignored and leaves every view unchanged.
			CityData province = findRegion(activity.provinceList, name);
			if (province == null) {
				return;
			}
			activity.provinceView.setText(name);
			activity.selectedProvinceIndex = activity.provinceList.indexOf(province);
			activity.cityList = province.getChildren();
			// Clearing the district list and resetting city and district to placeholders keeps a
			// city or district of the previous province from being submitted.
			activity.districtList = null;
			activity.cityView.setText("选择城市");
			activity.distanceView.setText("选择区县");
		}
	}

	/**
	 * A picked city shows its name, offers its districts, and takes back the district.
	 */
	static class CityPickListener implements InputListener {
		private final SelectAddressActivity activity;

		CityPickListener(SelectAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String name) {
			CityData city = findRegion(activity.cityList, name);
			if (city == null) {
				return;
			}
			activity.cityView.setText(name);
			// The new city's districts replace the old list, and the district text goes back to
			// its placeholder so it must be chosen again.
			activity.districtList = city.getChildren();
			activity.distanceView.setText("选择区县");
		}
	}

	/**
	 * A picked district shows its name.
	 */
	static class DistrictPickListener implements InputListener {
		private final SelectAddressActivity activity;

		DistrictPickListener(SelectAddressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String name) {
			// The name is shown as given, with no lookup in districtList.
			activity.distanceView.setText(name);
		}
	}
}
