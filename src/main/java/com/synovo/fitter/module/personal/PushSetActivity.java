/*
 * Lets a worker switch eight kinds of order push reminders on or off and save them to the server
 * through PersonalPresenter. Each resume first checks whether the system allows this app's
 * notifications. If it does not, a dialog offers to open the system settings. It then asks the
 * presenter for the worker detail. The detail result (request code 1001) sets every switch and
 * fills the shared map with the worker id and each stored reminder value, and later switch changes
 * overwrite single entries with "1" or "2". Tapping the right title text sends the map for saving,
 * and request code 10021 confirms the save and closes the screen.
 */
package com.synovo.fitter.module.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.WorkerModel;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(PersonalPresenter.class)
public class PushSetActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private static final String TAG = SettingActivity.class.getSimpleName();

    @FieldView(R.id.switch_push_not)
    private Switch mSwitchPushNot;
    @FieldView(R.id.switch_push_grab)
    private Switch mSwitchPushGrab;
    @FieldView(R.id.switch_push_paidan)
    private Switch mSwitchPushPaidan;
    @FieldView(R.id.switch_push_yuyue)
    private Switch mSwitchPushYueyue;
    @FieldView(R.id.switch_push_sign)
    private Switch mSwitchPushSign;
    @FieldView(R.id.switch_push_door)
    private Switch mSwitchPushDoor;
    @FieldView(R.id.switch_push_liuyan)
    private Switch mSwitchPushLiuyan;
    @FieldView(R.id.switch_push_yuyue_yichang)
    private Switch mSwitchPushYueyueYichang;

    @FieldView(R.id.layout_push)
    private LinearLayout mLayoutPush;


    private Intent mIntent;
    /**
     * Last worker detail received; its id becomes the "id" entry of the save request.
     */
    private WorkerModel.WorkerBean mWorkerBean;

    /**
     * Request parameters for the save call, keyed by reminder field name. The switch listener, the
     * detail result and the save click all share it, and only onCreate creates a new one.
     */
    private Map<String, String> map;

    ChangeListener mChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        ViewFind.bind(this);
        mTvTitle.setText("订单推送声音");
        // Starts empty, so until the detail request succeeds it holds only the keys of switches
        // the user has toggled, with no "id" entry.
        map = new HashMap<>();
        // The listeners are attached before any data arrives, so the setChecked calls in
        // resultSuccess also run onCheckedChanged whenever they change a switch's state.
        mSwitchPushGrab.setOnCheckedChangeListener(this);
        mSwitchPushPaidan.setOnCheckedChangeListener(this);
        mSwitchPushYueyue.setOnCheckedChangeListener(this);
        mSwitchPushYueyueYichang.setOnCheckedChangeListener(this);
        mSwitchPushSign.setOnCheckedChangeListener(this);
        mSwitchPushDoor.setOnCheckedChangeListener(this);
        mSwitchPushNot.setOnCheckedChangeListener(this);
        mSwitchPushLiuyan.setOnCheckedChangeListener(this);

        mTvRight.setText("保存");
        // The right title text acts as the save button; both it and the notification row are
        // routed to onClick and told apart by view id.
        mTvRight.setOnClickListener(this);
        mLayoutPush.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.switch_push_not:
                if (b) {
                    map.put("nightNoDisturb", "1");
                } else {
                    map.put("nightNoDisturb", "2");
                }
                break;
            case R.id.switch_push_grab:
                if (b) {
                    map.put("grabOrderRemind", "1");
                } else {
                    map.put("grabOrderRemind", "2");
                }
                break;
            case R.id.switch_push_paidan:
                if (b) {
                    map.put("pandanRemind", "1");// 是否接收 派单推送
                } else {
                    map.put("pandanRemind", "2");// 是否接收 派单推送
                }
                break;
            case R.id.switch_push_yuyue:
                if (b) {
                    map.put("reservationRemind", "1");// 是否接收 预约推送
                } else {
                    map.put("reservationRemind", "2");// 是否接收 预约推送
                }
                break;
            case R.id.switch_push_yuyue_yichang:
                if (b) {
                    map.put("reservationExceptionRemind", "1");// 是否接收 预约异常推送
                } else {
                    map.put("reservationExceptionRemind", "2");// 是否接收 预约异常推送
                }
                break;
            case R.id.switch_push_sign:
                if (b) {
                    map.put("signInRemind", "1");// 是否接收 签到推送
                } else {
                    map.put("signInRemind", "2");// 是否接收 签到推送
                }
                break;
            case R.id.switch_push_door:
                if (b) {
                    map.put("shangmenRemind", "1");// 是否接收 上门服务推送
                } else {
                    map.put("shangmenRemind", "2");// 是否接收 上门服务推送
                }
                break;
            case R.id.switch_push_liuyan:
                if (b) {
                    map.put("orderCommentRemind", "1");// 是否接收 订单留言推送
                } else {
                    map.put("orderCommentRemind", "2");// 是否接收 订单留言推送
                }
                break;
            default:
                break;
        }

    }

    /**
     * Runs on first show and again on every return to this screen, for example after coming back
     * from the system settings opened below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkNotification();
        // Because the detail is fetched again here, each resume resets all switches and map
        // entries to the stored server values, and unsaved toggles are replaced.
        getMvpPresenter().workerDetailReq();
    }

    /**
     * Shows a prompt only when NotificationManagerCompat reports that notifications are disabled
     * for this app. Since this runs from onResume, the prompt comes back on each resume while they
     * stay disabled.
     */
    private void checkNotification() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {

            AlertDialog alert = new AlertDialog.Builder(this)
                    .setTitle("开启通知,消息不再错过")
                    .setMessage("")
                    .setPositiveButton("暂不", new DialogInterface.OnClickListener() {
                        // This button only dismisses the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setNegativeButton("去开启", new DialogInterface.OnClickListener() {
                        // This button opens a system screen where notifications can be turned on,
                        // choosing the intent by API level the same way as the notification row in
                        // onClick.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // These levels use the app notification settings action, which finds
                            // the app through the app_package and app_uid extras.
                            if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {//5.0以上到8.0以下
                                Intent localIntent = new Intent();
                                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                localIntent.putExtra("app_package", mContext.getPackageName());
                                localIntent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                                startActivity(localIntent);
                            } else if (Build.VERSION.SDK_INT == 19) {//4.4
                                Intent localIntent = new Intent();
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.addCategory("android.intent.category.DEFAULT");
                                localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                startActivity(localIntent);
                            } else {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }

                        }
                    }).show();
        }
    }


    /**
     * Handles the notification row and the save text; clicks from any other id do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_push:
                //进入通知设置
                if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {//5.0以上到8.0以下
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("app_package", mContext.getPackageName());
                    localIntent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                    startActivity(localIntent);
                } else if (Build.VERSION.SDK_INT == 19) {//4.4
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.addCategory("android.intent.category.DEFAULT");
                    localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    startActivity(localIntent);
                } else {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
            // Sends whatever the map holds. If the detail has not loaded yet, the map lacks "id"
            // and every reminder key the user has not toggled.
            case R.id.tv_right:  //保存信息
                getMvpPresenter().editWorkerRemindById(map);
                break;
        }
    }

    /**
     * Called when a presenter request starts; both result callbacks below hide the dialog again.
     */
    @Override
    public void requestLoading() {
        showLoadingDialog("");
    }

    /**
     * Handles presenter results by request code: 1001 carries the worker detail and 10021 follows
     * the save. Any other code only hides the loading dialog.
     */
    @Override
    public void resultSuccess(Object response, int requestCode) {
        hideLoadingDialog();
        switch (requestCode) {
            case 1001: // 技师详情
                WorkerModel model = (WorkerModel) response;
                // Assigned before the null check, so a response without a detail leaves
                // mWorkerBean null and the switches and map unchanged.
                mWorkerBean = model.getContext();
                if (model.getContext() != null) {
                    // Only a stored value of 1 checks a switch; 2, 0 or any other number leaves it
                    // unchecked.
                    mSwitchPushPaidan.setChecked(mWorkerBean.getPandanRemind() == 1 ? true : false);
                    mSwitchPushYueyue.setChecked(mWorkerBean.getReservationRemind() == 1 ? true : false);
                    mSwitchPushYueyueYichang.setChecked(mWorkerBean.getReservationExceptionRemind() == 1 ? true : false);
                    mSwitchPushSign.setChecked(mWorkerBean.getSignInRemind() == 1 ? true : false);
                    mSwitchPushDoor.setChecked(mWorkerBean.getShangmenRemind() == 1 ? true : false);
                    mSwitchPushNot.setChecked(mWorkerBean.getNightNoDisturb() == 1 ? true : false);
                    mSwitchPushLiuyan.setChecked(mWorkerBean.getOrderCommentRemind() == 1 ? true : false);
                    mSwitchPushGrab.setChecked(mWorkerBean.getGrabOrderRemind() == 1 ? true : false);

                    // These puts run after the setChecked calls, so they overwrite the "1"/"2"
                    // values the listener just wrote with the raw stored numbers. For example, a
                    // stored 0 unchecks the switch, and the map keeps "0" unless the user toggles
                    // that switch.
                    map.put("id", mWorkerBean.getId());
                    map.put("pandanRemind", mWorkerBean.getPandanRemind() + ""); // 是否派单推送
                    map.put("reservationRemind", mWorkerBean.getReservationRemind() + "");  // 预约订单
                    map.put("signInRemind", mWorkerBean.getSignInRemind() + "");//  签到推送
                    map.put("shangmenRemind", mWorkerBean.getShangmenRemind() + "");//  上门推送
                    map.put("nightNoDisturb", mWorkerBean.getNightNoDisturb() + ""); // 夜间勿扰
                    map.put("grabOrderRemind", mWorkerBean.getGrabOrderRemind() + "");  // 抢单推送
                    map.put("reservationExceptionRemind", mWorkerBean.getReservationExceptionRemind() + ""); // 预约异常推送
                    map.put("orderCommentRemind", mWorkerBean.getOrderCommentRemind() + ""); // 订单留言推送
                }
                break;
            // The save has finished, so the user gets a confirmation and the screen closes; the
            // next visit reloads from the server.
            case 10021:

                ToastUtils.toast(mContext, "保存成功");
                finish();
                break;
        }
    }

    /**
     * Shows the message and passes the code to ErrorUtils.errorCode. The map and switches are
     * kept, so the user can try save again.
     */
    @Override
    public void resultFailure(String msg, String code, int requestCode) {
        hideLoadingDialog();
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(this, code);
    }


    /**
     * Up navigation acts like the back key before the default handling runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
