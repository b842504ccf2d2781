/*
 * Profile editor for a worker. It fills the nickname, skills, address, introduction and avatar
 * from the serialized "userInfo" extra, and sends single-field changes ("avatar", "nick",
 * "address") through ChangeUserInfoController. An avatar goes from the image picker to a local
 * preview, then to an upload, and the returned path is saved on UPLOAD_SUCCESS. The address comes
 * back from a request-code-3 result and is rebuilt from prefs. handleMessage receives every
 * controller result, broadcasts "com.broadcast.userinfo.action" after each successful change, and
 * always dismisses the loading indicator. bindSkillList fills the static
 * DataCompleteActitvity.skillEntities list, which onDestroy clears.
 */
package com.synovo.fitter.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.activity.mine.DataCompleteActitvity;
import com.synovo.fitter.entity.SkillEntity;
import com.synovo.fitter.http.controller.ChangeUserInfoController;
import com.synovo.fitter.http.controller.IndustryController;
import com.synovo.fitter.http.controller.LoadingController;
import com.synovo.fitter.http.controller.UpLoadController;
import com.synovo.fitter.http.response.IndustrySkillResp;
import com.synovo.fitter.http.response.WorkerBaseInfoQueryResp;
import com.synovo.fitter.http.utils.ErrorCodeUtils;
import com.synovo.fitter.utils.AppConfig;
import com.synovo.fitter.utils.AppImageLoader;
import com.synovo.fitter.utils.InputListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.briretor.ui.utils.AlertDialogUtils;
import com.briretor.ui.utils.GuideShownPrefs;
import com.briretor.ui.utils.StringUtils;
import com.briretor.ui.views.choosecity.model.CityData;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import com.synovo.fitter.config.Config;

public class ChangePersonalActivity extends BaseActivity2 implements View.OnClickListener {

	private static final String TAG = ChangePersonalActivity.class.getSimpleName();

	private LinearLayout headPictureLayout;
	private LinearLayout nikeNameLayout;
	private LinearLayout introduceLayout;
	private LinearLayout addressLayout;
	private LinearLayout skillLayout;

	TextView nikeNameView;
	private TextView skillView;
	private TextView addressView;
	private TextView introduceView;
	private SimpleDraweeView headImage;

	private Context selfContext;

	private InputListener nikeNameListener;
	private Intent intent;

	private UpLoadController uploadController;
	ChangeUserInfoController userInfoController;

	/**
	 * Request code for the introduction editor, matched again in onActivityResult.
	 */
	private int introduceRequestCode = 4;

	private String introduceText = "";

	private LoadingController loadingController;

	/**
	 * Picked images; only the first entry is previewed and uploaded.
	 */
	private ArrayList selectedImages;       // 用户选择的已选择的图片data

	private WorkerBaseInfoQueryResp workerInfo = null;

	private IndustryController industryController;
	private List skills = new ArrayList();

	/**
	 * Skill ids of the worker, compared as strings in bindSkillList.
	 */
	String[] skillIds;

	String extraText = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_personal);
		titleBar.setTitle(R.string.change_personal);
		selfContext = this;
	}

	@Override
	public void initView() {
		super.initView();

		headPictureLayout = (LinearLayout) findViewById(R.id.lv_head_picture);
	    nikeNameLayout = (LinearLayout) findViewById(R.id.lv_nike_name);
		introduceLayout = (LinearLayout) findViewById(R.id.lv_introduce);
		skillLayout = (LinearLayout) findViewById(R.id.lv_skill);
		addressLayout =  (LinearLayout) findViewById(R.id.lv_address);

		nikeNameView = (TextView) findViewById(R.id.tv_nike_name);
		addressView = (TextView) findViewById(R.id.tv_address);
		introduceView = (TextView) findViewById(R.id.tv_introduce);
		skillView = (TextView) findViewById(R.id.tv_skill);
		headImage = (SimpleDraweeView) findViewById(R.id.img_head);


		nikeNameLayout.setOnClickListener(this);
		headPictureLayout.setOnClickListener(this);
		skillLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);

		intent = getIntent();
		// A missing or wrongly typed extra leaves workerInfo null, and the views stay as the
		// layout set them.
		try {
			workerInfo = (WorkerBaseInfoQueryResp) intent
					.getSerializableExtra("userInfo");
		} catch (Exception e) {
			workerInfo = null;
			e.printStackTrace();
		}

		if (workerInfo != null) {
			nikeNameView.setText(workerInfo.nick);
			skillView.setText(workerInfo.skillTitles);
			// The four address parts are joined with no separator.
			addressView.setText(workerInfo.province + workerInfo.city + workerInfo.area + workerInfo.address);

			introduceText = StringUtils.toSafeString(workerInfo.introduce);
			introduceView.setText(introduceText);

			// For example, "3,7" gives {"3","7"}.
			skillIds = workerInfo.skillIds.split(",");

			if (!StringUtils.isEmpty(workerInfo.avatar)) {
				// The stored avatar path is relative to AppConfig.imageUrlPrefix and is decoded at
				// 200x200. setOldController lets the view reuse its current controller.
				ImageRequest imageRequest = ImageRequestBuilder
						.newBuilderWithSource(Uri.parse(AppConfig.imageUrlPrefix + workerInfo.avatar))
						.setResizeOptions(new ResizeOptions(200, 200))
						.build();
				PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
						.setOldController(headImage.getController())
						.setImageRequest(imageRequest)
						.build();
				headImage.setController(controller);
			}

		}
		// Their result codes are the ones handled in handleMessage.
		uploadController = new UpLoadController(context, loadingDialog);
		userInfoController = new ChangeUserInfoController(context, loadingDialog);
		industryController = new IndustryController(context, loadingDialog);
		loadingController = new LoadingController(context, loadingDialog);
		// The loading shown here is dismissed by the first message handleMessage receives. The
		// city tree is fetched only when prefs lack it, so ChangeAddressActivity can find it
		// later.
		showLoading("");
		if (TextUtils.isEmpty(GuideShownPrefs.getCityData(context))) {
			loadingController.getCityRequest();
		}
		industryController.querySkillRequest(0);

		initImagePicker();
	}

	/**
	 * ImagePicker is a shared instance, so these settings hold for every later use of it. They
	 * allow one image with a camera option and a rectangular crop of 800x800, saved at 1000x1000.
	 */
	private void initImagePicker() {
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new AppImageLoader());   //设置图片加载器
		imagePicker.setShowCamera(true);
		imagePicker.setMultiMode(false);
		imagePicker.setCrop(true);
		imagePicker.setSaveRectangle(true);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框形状
		imagePicker.setFocusWidth(800);
		imagePicker.setFocusHeight(800);
		imagePicker.setOutPutX(1000);
		imagePicker.setOutPutY(1000);
		selectedImages = new ArrayList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lv_head_picture:
				// onActivityResult matches request code 100 together with result code 1004.
				startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
				break;

			case R.id.lv_nike_name:
				nikeNameListener = new NikeNameInputListener(this);
				// The dialog starts with the current nickname; NikeNameInputListener handles what
				// is typed.
				new com.synovo.fitter.dialog.InputDialog(context,
												"请输入您要修改的昵称", nikeNameView.getText().toString(),
												nikeNameListener).show();
				break;

			case R.id.lv_skill:
			case R.id.lv_address:
				new AlertDialog.Builder(context)
						.setTitle(R.string.remind_title)
						.setMessage("修改技能和地址需要联系客服哦~")
						.setPositiveButton(R.string.affirm, new ContactServiceClickListener(this)).show();
				break;

			case R.id.lv_introduce:
				// The intent field is reused. The editor gets the current text, and
				// onActivityResult reads the edited text back from "notice_title".
				intent = new Intent(context, MyIntroduceActivity.class);
				intent.putExtra("content", introduceView.getText().toString());
				startForResult(intent, introduceRequestCode);
				break;


		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1004) {
			if (data != null && requestCode == 100) {
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				selectedImages.clear();
				selectedImages.addAll(images);
				ImageRequest imageRequest = ImageRequestBuilder
						.newBuilderWithSource(Uri.parse("file://" + ((ImageItem) selectedImages.get(0)).path))
						.setResizeOptions(new ResizeOptions(200, 200))
						.build();
				PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
						.setOldController(headImage.getController())
						.setImageRequest(imageRequest)
						.build();
				headImage.setController(controller);
				String[] uploadFiles = {((ImageItem) selectedImages.get(0)).path};

				uploadController.uploadFileRequest(uploadFiles);
			}
		} else if (requestCode == 3) {  // 地址
			if (data != null) {
				String addressText = data.getStringExtra("notice_title");
				if (!TextUtils.isEmpty(addressText)) {
					addressView.setText(addressText);
					String value = GuideShownPrefs.getProvince(context) + ","
							+ GuideShownPrefs.getCity(context) + ","
							+ GuideShownPrefs.getDistrict(context) + ","
							+ GuideShownPrefs.getDetailAddress(context);

					userInfoController.changeUserInfoRequest("address", value, GuideShownPrefs.getUserId(context));

				}
			}
		} else if (requestCode == introduceRequestCode) {
			if (data != null) {
				String content = "";
				content = data.getStringExtra("notice_title");
				if (!TextUtils.isEmpty(content)) {
					introduceView.setText(content);
				}
			}
		}
	}




	@Override
	public void handleMessage(Message msg) {
		ErrorCodeUtils.handlerErrorCode(context, msg.arg1, msg.obj);

		switch (msg.what) {
			case UpLoadController.UPLOAD_SUCCESS: {
				// The first path in the upload result is saved as the worker's "avatar".
				List<String> imageResult = (List<String>) msg.obj;
				String filePath = imageResult.get(0);
				userInfoController.changeUserInfoRequest("avatar", filePath, GuideShownPrefs.getUserId(context));
			}
			break;
			case UpLoadController.UPLOAD_FAILED:
				AlertDialogUtils.showMessage(context, (String) msg.obj);
				break;

			case LoadingController.GET_CITY_SUCCESS:
				try {
					CityData obj = (CityData) msg.obj;
					GuideShownPrefs.saveCityData(context, obj.rawData);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case ChangeUserInfoController.CHANGE_USER_SUCCESS:
				// Receivers registered for this action can reload the user's info.
				intent = new Intent();
				intent.setAction("com.broadcast.userinfo.action");
				sendBroadcast(intent);
				break;
			case ChangeUserInfoController.CHANGE_USER_FAILED:
				AlertDialogUtils.showMessage(context, (String) msg.obj);
				break;

			case IndustryController.MSG_SKILL_SUCCESS:
				IndustrySkillResp industrySkillResp = (IndustrySkillResp) msg.obj;
				bindSkillList(industrySkillResp);
				break;
			case IndustryController.MSG_SKILL_FAILED:
				AlertDialogUtils.showMessage(context, (String) msg.obj);
				break;

		}
		// Runs for every message, including ones that match no case.
		dismissLoading();

	}

	/**
	 * Rebuilds skills from the response. It then fills DataCompleteActitvity.skillEntities with
	 * one placeholder (id -1) per skill and replaces the placeholders whose id is in skillIds. For
	 * example, skills with ids 1, 2 and 3 and skillIds {"2"} give [-1, (2, its title), -1]. An
	 * empty or null response leaves skills empty and skillEntities untouched.
	 */
	private void bindSkillList(IndustrySkillResp industrySkillResp) {

		if (skills != null && skills.size() > 0) {
			skills.clear();
		}

		if (industrySkillResp == null
				|| industrySkillResp.mSkillList == null
				|| industrySkillResp.mSkillList.size() == 0) {

		} else {

			skills.addAll(industrySkillResp.mSkillList);

			if (DataCompleteActitvity.skillEntities.size() > 0) {
				DataCompleteActitvity.skillEntities.clear();
			}

			for (int i = 0; i < skills.size(); i++) {
				SkillEntity skillEntity = new SkillEntity();
				skillEntity.setId(-1);
				DataCompleteActitvity.skillEntities.add(skillEntity);
			}

			if (skillIds != null) {
				for (int j = 0; j < skills.size(); j++) {
					for (int i = 0; i < skillIds.length; i++) {
						// The int id is turned into a string to compare it with the split id text;
						// parseInt then turns the match back into an int.
						if (("" + ((SkillEntity)(skills.get(j))).getId()).equals(skillIds[i])) {
							SkillEntity skillEntity = new SkillEntity();
							skillEntity.setId(Integer.parseInt(skillIds[i]));
							skillEntity.setTitle(((SkillEntity)(skills.get(j))).getTitle());
							DataCompleteActitvity.skillEntities.set(j, skillEntity);
						}
					}
				}
			}
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is static, so it is emptied here and does not outlive this screen.
		DataCompleteActitvity.skillEntities.clear();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up navigation acts like the back button.
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	/**
	 * A typed nickname is shown and saved as the worker's "nick" field; an empty one changes
	 * nothing.
	 */
	static class NikeNameInputListener implements InputListener {
		private final ChangePersonalActivity activity;

		NikeNameInputListener(ChangePersonalActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onInput(String nick) {
			if (TextUtils.isEmpty(nick)) {
				return;
			}
			activity.nikeNameView.setText(nick);
			// The loading shown here is dismissed when the change result reaches handleMessage.
			activity.showLoading("");
			activity.userInfoController.changeUserInfoRequest("nick", nick, GuideShownPrefs.getUserId(activity.context));
		}
	}

	/**
	 * Skills and address are changed by the service desk: confirming opens the dialer with its
	 * phone.
	 */
	static class ContactServiceClickListener implements DialogInterface.OnClickListener {
		private final ChangePersonalActivity activity;

		ContactServiceClickListener(ChangePersonalActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// ACTION_DIAL opens the dialer with the number filled in; the user still places the
			// call.
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Config.CUSTOM_TEL)));
		}
	}
}
