package com.synovo.fitter.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.http.controller.WorkerController;
import com.synovo.fitter.http.response.MyGroupResp;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.DateFormatUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.synovo.fitter.entity.MyGroupEntity;

public class MyAnBanRoomActivity extends BaseActivity{
    private SimpleDraweeView headImage;
    private SimpleDraweeView tagImage;
    private TextView roomNameText;
    private TextView memberText;

    private TextView projectNumText;
    private TextView placeText;
    private TextView timeText;
    private ListView listView;
    private com.synovo.fitter.adapter.TeamMemberListAdapter adapter;

    private int taskId;
    private WorkerController workerController;

    List members = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_anban_room);
    }



    @Override
    public void initData() {
        super.initData();
        headImage = (SimpleDraweeView)findViewById(R.id.img_head);
        tagImage = (SimpleDraweeView)findViewById(R.id.img_tag);
        roomNameText = (TextView)findViewById(R.id.room_name);
        memberText = (TextView)findViewById(R.id.member);
        projectNumText = (TextView)findViewById(R.id.tv_project_num);
        placeText = (TextView)findViewById(R.id.place);
        timeText = (TextView)findViewById(R.id.time);

        // A missing "task_id" becomes 0, which is still sent to the request.
        taskId = getIntent().getIntExtra("task_id", 0);

        workerController = new WorkerController(context, messageHandler);

        // The loading dialog is dismissed in handleMessage on either the success or the failure
        // reply.
        showLoading(getResources().getString(R.string.loading_msg));
        workerController.getCorpsInfo(taskId, GuideShownPrefs.getToken(context));

        listView = (ListView)findViewById(R.id.list);
        adapter = new com.synovo.fitter.adapter.TeamMemberListAdapter(context, members);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MemberItemClickListener(this));

    }

    @Override
    public void initViews() {
        super.initViews();
        getTitleBar().setTitle(R.string.my_anban_room);
        getTitleBar().setLeftButton(R.drawable.arrow_back,new RoomBackClickListener(this));
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case WorkerController.MSG_GETCORPSINFO_SUCCESS:
                MyGroupResp resp = (MyGroupResp)msg.obj;
                showCorpsInfo(resp);
                break;
            case WorkerController.MSG_GETCORPSINFO_FAILED:
                AlertDialogUtils.show(context, R.string.toast_task_load_failed);
                break;

        }
        dismissLoading();
    }

    private void showCorpsInfo(MyGroupResp resp){
        // The member list is read from the static field of MyGroupResp, not from resp. Only a
        // missing reply returns before any header field is filled.
        if(null == resp)return;
        if(members == null) members = new ArrayList();

        // Image URIs are the base URL followed by the path from the response.
        headImage.setImageURI(Uri.parse(AppConfig.IMAGE_BASE_URL+resp.corpsLogo));
        tagImage.setImageURI(Uri.parse(AppConfig.IMAGE_BASE_URL+resp.corpsGrade));
        roomNameText.setText(StringUtils.toText(resp.corpsName));
        // The member count is the list size, so 5 entries show "5人".
        memberText.setText((null == MyGroupResp.myGroupEntityList ? 0 : MyGroupResp.myGroupEntityList.size())+"人");
        projectNumText.setText(StringUtils.toText(resp.taskCount));
        placeText.setText(resp.corpsAddr);
        timeText.setText(DateFormatUtils.format(resp.gmtCreated));
        // Members are appended, not replaced; initData requests this data once.
        if(null != MyGroupResp.myGroupEntityList) members.addAll(MyGroupResp.myGroupEntityList);
        adapter.notifyDataSetChanged();


    }

    /**
     * A tap on a member opens the member's profile and comments.
     */
    static class MemberItemClickListener implements AdapterView.OnItemClickListener {
        private final MyAnBanRoomActivity activity;

        MemberItemClickListener(MyAnBanRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MyGroupEntity member = (MyGroupEntity) activity.members.get(position);
            Intent intent = new Intent(activity.context, MyAnbanUserInfo.class);
            intent.putExtra("task_id", member.workerId);
            activity.startActivity(intent);
        }
    }

    /**
     * The title bar's back button closes the screen.
     */
    static class RoomBackClickListener implements View.OnClickListener {
        private final MyAnBanRoomActivity activity;

        RoomBackClickListener(MyAnBanRoomActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
