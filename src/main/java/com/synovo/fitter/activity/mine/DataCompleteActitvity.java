/*
 * Collects a worker's real name, ID card number, permanent address and skills, then submits them
 * as base info. initViews starts a location client. Its receiver fills the address field and
 * stores province, city, district and street in GuideShownPrefs. initViews also requests the skill
 * list, and the city data when none is cached. Controller replies reach handleMessage, which fills
 * skillList for the picker dialog. The commit button validates the fields and sends the stored
 * location with the chosen skill ids. On success it broadcasts a change and finishes. A non-empty
 * task_type extra changes the title, hides the phone and introduction views and changes the
 * success path.
 */
package com.synovo.fitter.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.ActivateAccountActivity;
import com.synovo.fitter.activity.BaseActivity2;
import com.synovo.fitter.activity.ChangeAddressActivity;
import com.synovo.fitter.dialog.SkillChooseDialog;
import com.synovo.fitter.entity.SkillEntity;
import com.synovo.fitter.http.controller.IndustryController;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.controller.WorkerController;
import com.synovo.fitter.http.response.IndustrySkillResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.util.IdCardValidator;
import com.synovo.fitter.util.InputListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.views.ContainsEmojiEditText;
import com.briretor.ui.views.choosecity.model.CityData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.net.Uri;
import com.synovo.fitter.config.Config;

public class DataCompleteActitvity extends BaseActivity2 implements View.OnClickListener {
	
	private static final String TAG = DataCompleteActitvity.class.getSimpleName();
	/**
	 * Created in initViews rather than here, so it stays null until then; onDestroy checks for
	 * that.
	 */
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = new LocationReceiver();

	private ContainsEmojiEditText nameEdit;
	private EditText idCardEdit;
	private TextView addressView;
	private ContainsEmojiEditText introduceEdit;

	private TextView skillView;
	private InputListener skillSelector;
	/**
	 * Skills from the server reply, listed by the picker dialog; SkillPicker maps the picked ids
	 * back to these entries.
	 */
	private List<SkillEntity> skillList = new ArrayList<SkillEntity>();
	/**
	 * Static, so it outlives this activity and onDestroy must clear it; unpicked skills hold a
	 * placeholder with id -1.
	 */
	public static List skillEntities = new ArrayList<SkillEntity>();
	
	private TextView industryView;

	private Button commitButton;
	
	String name = "";
	String idCard = "";
	String address = "";
	String introduce = "";
	/**
	 * Comma-joined ids set by SkillPicker; while empty, commit stops at the skill check.
	 */
	String skillId = "";
	
	private LoadingController loadingController;
	private IndustryController industryController;
	private WorkerController workerController;
	
	private TextView telView;

	/**
	 * Read from the "task_type" extra; when non-empty the title changes, two views are hidden and
	 * a successful submit only shows a toast.
	 */
	private String taskType = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_data_complete);
		this.taskType = getIntent().getStringExtra("task_type");
		titleBar.setTitle(R.string.account_item_activate);
		if (!TextUtils.isEmpty(taskType)) {
			titleBar.setTitle("完善信息");
		}
		
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：高精度
		
		option.setCoorType("bd09ll");
		// Reports every 1000 ms until the receiver stops the client after the first result that
		// has both address and province.
		option.setScanSpan(1000);
		// Required because the receiver ignores any result without an address string.
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setIgnoreKillProcess(false);
		locationClient.setLocOption(option);
	}
	
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			// The first two characters of the address string are dropped before it is shown and
			// later passed as the picker title. A result without address or province is skipped.
			if (location.getAddrStr() == null || location.getProvince() == null) {
				return;
			}
			address = location.getAddrStr().substring(2);
			// A province name containing 市 is stored as its first two characters only; any other
			// name is stored whole.
			if (location.getProvince().contains("市")) {
				GuideShownPrefs.setProvince(context, location.getProvince().substring(0,2));
			} else {
				GuideShownPrefs.setProvince(context, location.getProvince());
			}
			GuideShownPrefs.setCity(context, location.getCity());
			GuideShownPrefs.setDistrict(context, location.getDistrict());
			// Street and street number are joined with no separator, e.g. "Main Rd" and "12"
			// become "Main Rd12".
			GuideShownPrefs.setStreet(context, location.getStreet() + location.getStreetNumber());
			
			addressView.setText(address);
			locationClient.stop();
		}
	}
    
	@Override
	public void initViews() {
		nameEdit = (ContainsEmojiEditText) findViewById(R.id.et_true_name);
		addressView = (TextView) findViewById(R.id.et_permanent_address);
		idCardEdit = (EditText) findViewById(R.id.et_id_card);
		introduceEdit = (ContainsEmojiEditText) findViewById(R.id.et_input_introduce);
		addressView.setOnClickListener(this);

		skillView = (TextView) findViewById(R.id.tv_skill_select);
		skillView.setOnClickListener(this);
		
		industryView = (TextView) findViewById(R.id.tv_industry_select);
		industryView.setOnClickListener(this);
		
		telView = (TextView) findViewById(R.id.tv_tel);
		telView.setOnClickListener(new TelClickListener(this));
		
		commitButton = (Button) findViewById(R.id.btn_commit_data);
		commitButton.setOnClickListener(this);

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		initLocation();
		// Started after setLocOption so the first request already uses these options.
		locationClient.start();
		
		loadingController = new LoadingController(context, loadingDialog);
		// The dialog stays up until the first reply, because handleMessage dismisses it after
		// every message.
		showLoading("");
		// GET_CITY_SUCCESS in handleMessage caches the result, so later visits skip this request.
		if (TextUtils.isEmpty(GuideShownPrefs.getCityData(context))) {
			loadingController.getCityRequest();
		}
		industryController = new IndustryController(context, loadingDialog);
		workerController = new WorkerController(context, loadingDialog);
		// The reply comes back as MSG_SKILL_SUCCESS or MSG_SKILL_FAILED.
		industryController.querySkillRequest(0);
		if (!TextUtils.isEmpty(taskType)) {
			telView.setVisibility(View.GONE);
			introduceEdit.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.et_permanent_address:
			Intent intent = new Intent(context, ChangeAddressActivity.class);
			// The current address goes along as the title; the chosen one returns in
			// onActivityResult under request code 3.
			intent.putExtra("notice_title", address);
			intent.putExtra("task_type", "dataComp");
			startActivityForResult(intent, 3);
			break;
		case R.id.tv_skill_select:
			// The dialog lists skillList, which stays empty until the skill reply has arrived.
			skillSelector = new SkillPicker(this);
			new SkillChooseDialog(context, skillSelector, skillList).show();
			break;
		case R.id.btn_commit_data:
			name = nameEdit.getText().toString().trim();
			idCard = idCardEdit.getText().toString().trim();
			// Read from the view, so an address chosen in ChangeAddressActivity counts, not just
			// the located one.
			address = addressView.getText().toString().trim();
			introduce = introduceEdit.getText().toString().trim();

			// Checks run in this order and the first failure shows its toast and stops: name,
			// empty ID, invalid ID, address, skill.
			if (TextUtils.isEmpty(name)) {
				AlertDialogUtils.showToast(context, R.string.hint_input_true_name);
				return;
			}
			
			if (TextUtils.isEmpty(idCard)) {
				AlertDialogUtils.showToast(context, R.string.hint_input_id_card);
				return;
			}
			if (!IdCardValidator.isValid(idCard)) {
				AlertDialogUtils.showToast(context, R.string.hint_input_id_card_error);
				return;
			}
			if (TextUtils.isEmpty(address)) {
				AlertDialogUtils.showToast(context, R.string.hint_input_permanent_address);
				return;
			}
			if (TextUtils.isEmpty(skillId)) {
				AlertDialogUtils.showToast(context, R.string.hint_select_skill);
				return;
			}
			// Built from the values last stored in GuideShownPrefs, not from the address text;
			// e.g. province A, city B, district C, street D12 give "A,B,C,D12".
			String workBelongTo = GuideShownPrefs.getProvince(context) + ","
								+ GuideShownPrefs.getCity(context) + ","
								+ GuideShownPrefs.getDistrict(context) + ","
								+ GuideShownPrefs.getStreet(context);
			
			showLoading(getResources().getString(R.string.loading_msg));
			
			// Both coordinates are sent as 0.0 and name fills two arguments; the result arrives as
			// MSG_WORKER_INFO_SUBMIT_SUCCESS or MSG_WORKER_INFO_SUBMIT_FAILED.
			workerController.submitWorkerBaseInfo(
					name,
					workBelongTo, 
					0.0, 
					0.0, 
					skillId, 
					name, 
					idCard,
					introduce,
					GuideShownPrefs.getUserId(context));
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message goes through error-code handling first, whatever its type.
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);

		switch (msg.what) {
		case IndustryController.MSG_SKILL_SUCCESS:
			handleSkillResp((IndustrySkillResp) msg.obj);
			break;
		case IndustryController.MSG_SKILL_FAILED:
			AlertDialogUtils.showToast(context, (String) msg.obj);
			break;
		case LoadingController.GET_CITY_SUCCESS: {
			try {
				CityData cityEntity = (CityData) msg.obj;
				// A failed cast or a null object throws here and is only logged, so nothing is
				// cached.
				GuideShownPrefs.setCityData(context, cityEntity.rawData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case WorkerController.MSG_WORKER_INFO_SUBMIT_SUCCESS: {
			
			// Sent with no extras; any receiver registered for this action learns that the user
			// info changed.
			Intent intentBroadcast=new Intent();
			intentBroadcast.setAction("com.broadcast.userinfo.action");
			sendBroadcast(intentBroadcast);
			
			// 激活账号时跳转到 ActivateAccountActivity，否则提示修改成功
			if (!TextUtils.isEmpty(introduceEdit.getText().toString()) || !TextUtils.isEmpty(taskType)) {
				AlertDialogUtils.showToast(context, R.string.change_success, false);
			} else {
				launchActivity(new Intent(context, ActivateAccountActivity.class));
			}
			finish();
			break;
		}
		case WorkerController.MSG_WORKER_INFO_SUBMIT_FAILED: {
			AlertDialogUtils.showToast(context, (String) msg.obj);
			break;
		}
		}
		// Runs after every message, including types the switch does not handle.
		dismissLoading();
	}

	private void handleSkillResp(IndustrySkillResp resp) {
		// A missing or empty reply empties skillList, so the picker then shows no skills.
		if (resp == null || resp.mSkillList == null || resp.mSkillList.size() == 0) {
			if (skillList != null && skillList.size() > 0) {
				skillList.clear();
			}
			return;
		}

		// Added to whatever skillList already holds.
		skillList.addAll(resp.mSkillList);
		
		// Adds one placeholder with id -1 per entry now in skillList; SkillPicker rebuilds
		// skillEntities from scratch on each pick.
		for (int i=0; i<skillList.size(); i++) {
			SkillEntity skillEntity = new SkillEntity();
			skillEntity.setId(-1);
			skillEntities.add(skillEntity);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static list is emptied so the next instance starts without stale entries.
		skillEntities.clear();
		if (locationClient != null) {
			// Stops the client in case no usable result arrived before the screen closed.
			locationClient.stop();
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Request code 3 matches the one used in onClick; an empty title leaves the current text
    	// unchanged.
    	if (requestCode == 3 && data != null) {
			String title = data.getStringExtra("notice_title");
			if (!TextUtils.isEmpty(title)) {
				addressView.setText(title);
			}
		} 
    	
    }
    
    @Override
    public boolean onSupportNavigateUp() {
    	// Up navigation behaves the same as the back button.
    	onBackPressed();
    	return super.onSupportNavigateUp();
    }

	/**
	 * Opens the dialer with the service phone.
	 */
	static class TelClickListener implements View.OnClickListener {
		private final DataCompleteActitvity activity;

		TelClickListener(DataCompleteActitvity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// ACTION_DIAL opens the dialer with the number filled in; the user still has to place
			// the call.
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Config.CUSTOM_TEL)));
		}
	}

	/**
	 * The picked skills (their ids joined with ",") become skillId and are shown by title; the
	 * shared skillEntities get the id and title of each picked skill and -1 for the others.
	 */
	static class SkillPicker implements InputListener {
		private final DataCompleteActitvity activity;

		SkillPicker(DataCompleteActitvity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String ids) {
			activity.skillId = ids;
			// Example: ids "3,7" with skills 3 A, 5 B and 7 C in skillList gives the text "A,C"
			// and entries 3/A, -1, 7/C.
			List<String> picked = Arrays.asList(ids.split(","));
			StringBuilder titles = new StringBuilder();
			skillEntities.clear();
			for (SkillEntity skill : activity.skillList) {
				SkillEntity entity = new SkillEntity();
				// Matching compares exact strings, so an id with surrounding spaces in ids would
				// not match.
				if (picked.contains(String.valueOf(skill.getId()))) {
					entity.setId(skill.getId());
					entity.setTitle(skill.getTitle());
					titles.append(titles.length() > 0 ? "," : "").append(skill.getTitle());
				} else {
					entity.setId(-1);
				}
				skillEntities.add(entity);
			}
			activity.skillView.setText(titles.toString());
		}
	}
}
