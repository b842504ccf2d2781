package com.synovo.fitter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.synovo.fitter.FitterApplication;
import com.synovo.fitter.MessageHandler;
import com.synovo.fitter.R;
import com.synovo.fitter.activity.fragment.MessageListHelper;
import com.synovo.fitter.activity.fragment.MineFragment;
import com.synovo.fitter.activity.fragment.OrderFragment;
import com.synovo.fitter.activity.fragment.TaskFragment;
import com.synovo.fitter.activity.mine.red.MultiRedPackageDialog;
import com.synovo.fitter.activity.mine.red.RedPackageDialog;
import com.synovo.fitter.activity.mine.red.RedShareActivity;
import com.synovo.fitter.common.InputListener;
import com.synovo.fitter.http.controller.MessageListController;
import com.synovo.fitter.http.controller.RedPackageController;
import com.synovo.fitter.http.response.MessageCountResp;
import com.synovo.fitter.http.response.RedDetailResp;
import com.synovo.fitter.listener.MessageCountListener;
import com.synovo.fitter.service.ListenerRegistry;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.DialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.StringUtils;
import com.briretor.ui.views.LoadingDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabActivity extends FragmentActivity implements MessageHandler.MessageCallback {

    private static final String TAG = MainTabActivity.class.getSimpleName();

    private ViewPager viewPager;
    public static MainTabActivity instance;
    private Button unreadMessageButton;
    private Button orderCountButton;
    private ActivityHandler handler;
    private MessageHandler uiHandler;

    private InputListener redCallback;

    RedPackageController redPackageController;

    private LoadingDialog loadingDialog;
    int backPressCount = 0;

    public static MessageListController messageListController;

    private RelativeLayout[] tabLayouts = new RelativeLayout[4];

    private MessageCountListener listener = new MainMessageCountListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        bindHeaderViews();
        handler = new ActivityHandler(this);
        uiHandler = new MessageHandler(this);
        commitFragments();
        initTabs();

        initViewPager();

        registerListener();
        ((FitterApplication) getApplication()).addActivity(this);
        startBackgroundTask(this);

        // parseTabIndex always returns 0, and selectTab does nothing when the index equals the
        // current page, so this call never changes the launch tab.
        int index = parseTabIndex(getIntent());
        if (-1 != index) {
            selectTab(index);
        }

        // The controllers post replies to uiHandler, so it must exist first; replies come back
        // through handleMessage below.
        messageListController = new MessageListController(this, uiHandler);
        redPackageController = new RedPackageController(this, uiHandler);
        // The unread and order count query runs only when a token is stored; without one, both
        // badges keep their layout defaults.
        if (!TextUtils.isEmpty(GuideShownPrefs.getToken(this)))
            messageListController.queryMessageCountRequest(GuideShownPrefs.getToken(this));
    }


    @Override
    public void handleMessage(Message message) {
        // Every branch ends in dismissLoading, including codes not listed here.
        switch (message.what) {
            // Code 1064 carries a MessageCountResp in obj. A count of 0 or less hides its badge
            // rather than showing "0".
            case MessageListController.MSG_COUNT_SUCCESS:
                MessageCountResp response = (MessageCountResp) message.obj;
                if (response.messageCount > 0) {
                    unreadMessageButton.setVisibility(View.VISIBLE);
                    unreadMessageButton.setText("" + response.messageCount);
                } else {
                    unreadMessageButton.setVisibility(View.GONE);
                }

                if (response.orderCount > 0) {
                    orderCountButton.setVisibility(View.VISIBLE);
                    orderCountButton.setText("" + response.orderCount);
                } else {
                    orderCountButton.setVisibility(View.GONE);
                }

                int notifyCount = response.messageCount;
                // The launcher badge follows the message count only; the order count is not added
                // to it.
                me.leolin.shortcutbadger.ShortcutBadger.applyCount(getApplicationContext(), notifyCount);

                // rewardIds is read from the static field of MessageCountResp, not from this
                // response. A comma means several rewards and opens the multi-reward dialog. Any
                // other non-empty value opens the single dialog, which is tied to this response.
                if (!StringUtils.isEmpty(MessageCountResp.rewardIds)) {
                    if (MessageCountResp.rewardIds.contains(",")) {  //多个
                        new MultiRedPackageDialog(MainTabActivity.this).show();
                    } else { //单个
                        redCallback = new RedPackageOpenListener(this, response);
                        new RedPackageDialog(MainTabActivity.this, redCallback).show();
                    }
                }

                Log.d(TAG, "key=" + response.keyString);
                Log.d(TAG, "value=" + response.valueString);

                // The notice page opens only when the key is exactly "notice", the value is
                // non-empty, notices are enabled, and the GID inside the value has not been seen.
                // Notices are then switched off, so a later count reply does not open it again.
                if (!StringUtils.isEmpty(response.keyString) && response.keyString.equals("notice")) {
                    if (!StringUtils.isEmpty(response.valueString) && GuideShownPrefs.isNoticeEnabled(this)) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response.valueString);
                            String curId = json.getString("GID");

                            if (GuideShownPrefs.isNewNotice(this, curId)) {
                                Intent intent = new Intent(this, com.synovo.fitter.activity.WebViewActivity.class);
                                intent.putExtra("goods_name", response.valueString);
                                startActivity(intent);
                                GuideShownPrefs.setNoticeEnabled(this, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case RedPackageController.MSG_RED_OPEN_SUCCESS:
                RedDetailResp resp = (RedDetailResp) message.obj;
                showRedDetail(resp);
                break;
            case RedPackageController.MSG_RED_OPEN_FAILED:
                String errMsg = (String) message.obj;
                AlertDialogUtils.show(this, errMsg);
                break;
            // Code 1065 shows the message and clears the launcher badge to 0.
            case MessageListController.MSG_COUNT_FAILED:
                String msg = (String) message.obj;
                AlertDialogUtils.show(this, msg);
                me.leolin.shortcutbadger.ShortcutBadger.applyCount(getApplicationContext(), 0);
                break;
        }
        dismissLoading();


    }

    private void showRedDetail(RedDetailResp resp) {
        startActivity(RedShareActivity.createIntent(this, resp.userName, resp.rewardPrice, resp.userImage));

    }

    private void startBackgroundTask(final Context cxt) {
        new StartupTask(this).execute(new Integer[0]);
    }

    private void bindHeaderViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_home);

        unreadMessageButton = (Button) findViewById(R.id.btn_message_num_unread);
        orderCountButton = (Button) findViewById(R.id.btn_item_order_count);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        unregisterListener();
        ((FitterApplication) getApplication()).removeActivity(this);
        uiHandler.setActive(false);
        handler = null;
        if (instance == this) {
            instance = null;
            messageListController = null;
        }
        super.onDestroy();


    }


    /**
     * The dialog is created once. The default text is used only when an empty msg arrives at that
     * first creation. Later calls reuse the dialog and set whatever text is passed in.
     */
    public void showLoading(String msg) {
        if (null == loadingDialog) {
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.loading_msg);
            }
            loadingDialog = DialogUtils.createLoadingDialog(this, msg, true);
        }
        loadingDialog.setLoadingText(msg);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private void commitFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.commitAllowingStateLoss();
    }

    private void initViewPager() {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With 4 pages and a limit of 4, every tab fragment stays alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void initTabs() {
        tabLayouts[0] = (RelativeLayout) findViewById(R.id.rl_tab_task);
        tabLayouts[1] = (RelativeLayout) findViewById(R.id.rl_tab_order);
        tabLayouts[2] = (RelativeLayout) findViewById(R.id.rl_tab_message);
        tabLayouts[3] = (RelativeLayout) findViewById(R.id.rl_tab_mine);

        // Tab i maps to ViewPager page i, and getCount is fixed at 4, so these arrays and the
        // adapter must stay the same length.
        for (int i = 0; i < 4; i++) {
            tabLayouts[i].setOnClickListener(new TabClickListener(this, i));
        }

        tabLayouts[0].setSelected(true);
    }

    public void selectTab(int index) {
        // Selecting the current page does nothing, so tab highlight state changes only here or
        // through the page listener.
        if (index != viewPager.getCurrentItem()) {
            // Opening the order tab hides its count badge until the next count reply shows it
            // again.
            if (index == 1) {
                orderCountButton.setVisibility(View.GONE);
            }
            viewPager.setCurrentItem(index, false);
            for (int i = 0; i < 4; i++) {
                if (i == index) {
                    tabLayouts[i].setSelected(true);
                } else {
                    tabLayouts[i].setSelected(false);
                }
            }
        }

    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new TaskFragment();
                    break;
                case 1:
                    fragment = new OrderFragment();
                    break;
                case 2:
                    // getItem runs only when this page's fragment does not yet exist. A pending
                    // intent is used once, at that creation, and then cleared. Otherwise the
                    // launch intent is used.
                    if (pendingIntent == null)
                        fragment = MessageListHelper.newInstance(getIntent());
                    else {
                        fragment = MessageListHelper.newInstance(pendingIntent);
                        pendingIntent = null;
                    }
                    break;
                case 3:
                    fragment = new MineFragment();
                    break;
                default: {
                    fragment = new TaskFragment();
                    Bundle b = new Bundle();
                    b.putString("c", "" + position);
                    fragment.setArguments(b);
                    break;
                }

            }
            return fragment;
        }


        @Override
        public int getCount() {
            return 4;
        }


    }

    /**
     * The activity is held weakly so queued messages do not keep it alive; messages arriving after
     * it is collected are dropped.
     */
    static class ActivityHandler extends Handler {
        private WeakReference activityRef;

        public ActivityHandler(MainTabActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainTabActivity activity = (MainTabActivity) activityRef.get();
            if (activity != null) {
                activity.onHandlerMessage(msg);
            }
        }
    }

    private void onHandlerMessage(Message message) {
        switch (message.what) {
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    private void registerListener() {
        try {
            ListenerRegistry.register(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void unregisterListener() {
        try {
            ListenerRegistry.unregister(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void updateMessageBadge(int totalUnRead) {
        // Counts above 99 show "...", so 100 shows "..." and 99 shows "99".
        if (totalUnRead <= 0) {
            unreadMessageButton.setVisibility(View.GONE);
        } else {
            unreadMessageButton.setVisibility(View.VISIBLE);
            if (totalUnRead > 99)
                unreadMessageButton.setText("...");
            else
                unreadMessageButton.setText(String.valueOf(totalUnRead));
        }
    }

    public Intent pendingIntent = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is stored for the message page's next creation in getItem; a page that
        // already exists does not read it.
        pendingIntent = intent;

        parseTabIndex(intent);
    }

    // Always starts on the first tab.
    private int parseTabIndex(Intent intent) {
        return 0;
    }



    public boolean hasPendingExit = false;

    @Override
    public void onBackPressed() {
        // The first press only warns and schedules exitRunnable after 3000 ms. Any later press,
        // while backPressCount is non-zero, leaves normally. Earlier callbacks are removed first
        // so only one reset is ever queued.
        if (backPressCount == 0) {
            AlertDialogUtils.show(this, R.string.back_onclick_retry_and_exit);
            handler.removeCallbacks(exitRunnable);
            handler.postDelayed(exitRunnable, 3000);
            backPressCount++;
        } else {
            super.onBackPressed();
        }
    }

    private Runnable exitRunnable = new BackPressResetRunnable(this);
}
