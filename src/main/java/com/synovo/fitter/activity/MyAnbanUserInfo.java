package com.synovo.fitter.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.common.AppConfig;
import com.synovo.fitter.http.controller.CommentController;
import com.synovo.fitter.http.controller.WorkerController;
import com.synovo.fitter.http.response.CommentQueryListResp;
import com.synovo.fitter.http.response.WorkerBaseInfoQueryResp;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briretor.ui.util.AlertDialogUtils;
import com.briretor.ui.util.GuideShownPrefs;
import com.briretor.ui.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import android.view.View;

public class MyAnbanUserInfo extends BaseActivity{
    private SimpleDraweeView avatarImage;
    private TextView nameText;
    private TextView telText;
    private TextView placeText;
    private TextView skillText;
    private TextView contentText;
    private PullToRefreshListView listView;
    private com.synovo.fitter.adapter.ProfileCommentListAdapter adapter;
    CommentController commentController;
    private WorkerController workerController;
    int taskId;
    int pageIndex = 1;

    List comments = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_anban_userinfo);
    }



    @Override
    public void initData() {
        super.initData();
        avatarImage = (SimpleDraweeView)findViewById(R.id.img_head);
        nameText = (TextView)findViewById(R.id.user_name);
        telText = (TextView)findViewById(R.id.tel);
        placeText = (TextView)findViewById(R.id.place);
        skillText = (TextView)findViewById(R.id.skill);

        contentText = (TextView)findViewById(R.id.content);
        listView = (PullToRefreshListView)findViewById(R.id.list);
        adapter = new com.synovo.fitter.adapter.ProfileCommentListAdapter(context, comments);
        listView.setAdapter(adapter);

        workerController = new WorkerController(context, messageHandler);
        commentController = new CommentController(context, messageHandler);
        // The same id is sent as a string to the comment query and as an int to the worker query.
        taskId = getIntent().getIntExtra("task_id", 0);

        // Two requests run at once. The first reply of either kind dismisses the loading dialog.
        showLoading(getResources().getString(R.string.loading_msg));
        commentController.commentQueryListRequest(taskId+"",pageIndex);

        workerController.queryWorkerBaseInfo(taskId, GuideShownPrefs.getToken(context));
        listView.setOnRefreshListener(new CommentRefreshListener(this));
    }

    @Override
    public void initViews() {
        super.initViews();
        getTitleBar().setTitle(R.string.my_anban_room);
        getTitleBar().setLeftButton(R.drawable.arrow_back,new UserInfoBackClickListener(this));
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case WorkerController.MSG_WORKER_INFO_QUERY_SUCCESS:
                WorkerBaseInfoQueryResp resp = (WorkerBaseInfoQueryResp)msg.obj;
                showWorkerInfo(resp);
                break;
            case WorkerController.MSG_WORKER_INFO_QUERY_FAILED:
                AlertDialogUtils.show(context, (String) msg.obj);
                break;
            case CommentController.MSG_COMMENT_QUERY_LIST_SUCCESS:
                CommentQueryListResp response = (CommentQueryListResp)msg.obj;
                showComments(response);

                break;
            case CommentController.MSG_COMMENT_QUERY_LIST_FAILED:
                AlertDialogUtils.show(context,(String)msg.obj);
                break;
        }
        // The refresh spinner is stopped on every reply, including worker info replies and
        // failures.
        listView.onRefreshComplete();

        dismissLoading();
    }

    private void showWorkerInfo(WorkerBaseInfoQueryResp resp){
        if(null == resp)return;
        avatarImage.setImageURI(Uri.parse(AppConfig.IMAGE_BASE_URL+resp.avatar));
        nameText.setText(resp.nick);
        telText.setText(resp.phone);
        placeText.setText(resp.address);
        skillText.setText(resp.skillTitles);
        contentText.setText(resp.introduce);
    }

    private void showComments(CommentQueryListResp resp){
        // A missing reply changes nothing; an empty page 1 clears the old comments.
        if(null == resp)return;
        // Page 1 replaces the list; any other page index appends to it.
        if(pageIndex == 1&&comments != null&&comments.size()>0){
            comments.clear();
        }
        if(null== CommentQueryListResp.commentEntityList
                ||CommentQueryListResp.commentEntityList.size()==0){
            adapter.notifyDataSetChanged();
            return;
        }
        comments.addAll(CommentQueryListResp.commentEntityList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Pulling the comments down loads their first page again.
     */
    static class CommentRefreshListener implements PullToRefreshListView.OnRefreshListener {
        private final MyAnbanUserInfo activity;

        CommentRefreshListener(MyAnbanUserInfo activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            activity.pageIndex = 1;
            activity.commentController.commentQueryListRequest(activity.taskId + "", activity.pageIndex);
        }
    }

    /**
     * The title bar's back button closes the screen.
     */
    static class UserInfoBackClickListener implements View.OnClickListener {
        private final MyAnbanUserInfo activity;

        UserInfoBackClickListener(MyAnbanUserInfo activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
