/*
 * Shows one project group's details and lets the user act on it: assign workers, split pay, finish
 * the own task, accept or un-accept the group, rename it, call contacts, and open the address,
 * order and worker screens. onCreate binds views, wires one shared click listener and requests the
 * timeline once. onResume requests the group details on every resume. Presenter results come back
 * through resultSuccess and are told apart by request code. The 1002 result fills mProductBean,
 * which most click handlers read, and measures the collapsible panel height that show and dismiss
 * animate.
 */
package com.synovo.fitter.module.product;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.bean.ProductBean;
import com.synovo.fitter.bean.TaskVO;
import com.synovo.fitter.http.ErrorUtils;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.order.OrderDetailActivity;
import com.synovo.fitter.module.order.OrderLineActivity;
import com.synovo.fitter.module.order.OrderPresenter;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CommentBean;
import com.synovo.publicmodel.dialog.SpaceEditDialog;
import com.synovo.publicmodel.utils.ChangeListener;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.synovo.publicmodel.utils.findview.FieldView;
import com.synovo.publicmodel.utils.findview.ViewFind;
import com.synovo.publicmodel.view.tag.TagAdapter;
import com.synovo.publicmodel.view.tag.TagFlowLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own MainView and its own click listener, so onClick dispatches every button
 * by view id and resultSuccess dispatches every response by request code.
 */
@CreatePresenter(OrderPresenter.class)
public class ProductDetailActivity extends AbstractMvpAppCompatActivity<MainView, OrderPresenter> implements MainView, View.OnClickListener {

    //项目名称
    @FieldView(R.id.tv_product_name)
    private TextView mTvProductName;
    //编辑项目名称
    @FieldView(R.id.img_edit)
    private ImageView mImgEdit;
    //门户时间
    @FieldView(R.id.tv_time)
    private TextView mTvDoorTime;
    //项目地址
    @FieldView(R.id.tv_address)
    private TextView mTvAddress;
    //用户姓名
    @FieldView(R.id.tv_user_name)
    private TextView mTvUserInfo;
    //查看地址
    @FieldView(R.id.btn_look_address)
    private TextView mBtnLookAddress;
    //查看单号
    @FieldView(R.id.btn_look_order)
    private TextView mBtnLookOrder;
    //订单状态
    @FieldView(R.id.tv_state)
    private TextView mTvState;
    /**
     * Shown only when the group status is 2, together with the fixed accepted text set in the 1002
     * handler.
     */
    @FieldView(R.id.img_state)
    private ImageView mImgState;
    //项目组金额
    @FieldView(R.id.tv_order_price_title)
    private TextView mTvPriceTitle;
    //项目组金额
    @FieldView(R.id.tv_order_price)
    private TextView mTvPrice;
    //主联系人姓名
    @FieldView(R.id.tv_master_name)
    private TextView mTvMasterName;
    //人员数量
    @FieldView(R.id.tv_worker_num)
    private TextView mTvWorkerNum;
    //任务列表
    @FieldView(R.id.lv_task_list)
    private ListView mTaskListView;
    //展开子订单
    @FieldView(R.id.layout_expand_img)
    private LinearLayout mLayoutExpandImg;

    /**
     * Arrow rotated to 180 degrees while the panel is expanded and back to 0 when collapsed.
     */
    @FieldView(R.id.img_shop_expand)
    private ImageView mImgExpand;

    /**
     * Label switched between the expand-all and collapse texts by the layout_expand_img click.
     */
    @FieldView(R.id.tv_expand)
    private TextView mTvExpand;
    //展开子订单
    @FieldView(R.id.layout_more)
    private LinearLayout mLayoutMore;
    //头像
    @FieldView(R.id.all_foods_tag)
    private TagFlowLayout mTagFlowLayout;

    /**
     * Row shown only when the current user's task has worker type 1 and hidden for any other type.
     */
    @FieldView(R.id.layout_user_name)
    private LinearLayout mLayoutUserName;

    //显示隐藏金额
    @FieldView(R.id.img_pwd_state)
    private ImageView mImgPriceShow;
    //指派按钮
    @FieldView(R.id.btn_bottom1)
    private TextView mBtn1;

    /**
     * Opens SharePriceActivity unless the group's last-update app id equals a fixed value, in
     * which case only a toast is shown.
     */
    @FieldView(R.id.btn_bottom2)
    private TextView mBtn2;

    /**
     * One button with three roles, picked from the task status and group status: finish task,
     * accept project or cancel acceptance.
     */
    @FieldView(R.id.btn_bottom3)
    private TextView mBtn3;

    /**
     * Dials the customer contact phone stored in mProductBean.
     */
    @FieldView(R.id.img_user_call)
    private ImageView mImgUserCall;

    /**
     * Dials userMobile, the phone of the worker found with worker type 1.
     */
    @FieldView(R.id.img_master_call)
    private ImageView mImgMasterCall;

    //按钮布局
    @FieldView(R.id.layout_btn_bottom)
    private LinearLayout mLayoutBtnBottom;

    //任务/动态切换
    @FieldView(R.id.rg_record_type)
    private RadioGroup mRgType;

    /**
     * Filled from the 1242 response; shown whenever any radio button other than rb1 is checked.
     */
    @FieldView(R.id.lv_activity_list)
    private ListView mActivityListView;

    private TagAdapter mTagAdapter;
    private ProductTaskAdapter mTaskAdapter;
    private ProductActivityAdapter mActivityAdapter;
    /**
     * Shared by every navigation handler; each click builds a new Intent and overwrites the
     * previous one.
     */
    private Intent mIntent;
    private ChangeListener mChangeListener;
    /**
     * Null until the first 1002 response arrives; onClick returns early while it is null, except
     * for the expand toggle.
     */
    private ProductBean mProductBean;
    private String mOrderId;
    /**
     * Natural height of mLayoutMore, measured on each 1002 response; it is 0 before then, so
     * expanding early animates to zero height.
     */
    private int mListHeight;
    private LayoutInflater mInflater = null;
    /**
     * Tracks whether mLayoutMore is open so that the next tap on the expand row reverses it.
     */
    private boolean isExpand = false;
    /**
     * Whether the amount is currently revealed; each 1002 response resets it to false and masks
     * the price.
     */
    private boolean isShowPrice = false;

    /**
     * Phone of the last TaskVO in the list with worker type 1; if none matches, it keeps its
     * previous value, which is null at first.
     */
    private String userMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product_detail);
        // Fills the @FieldView fields from the layout set just above; the listener calls below
        // dereference them.
        ViewFind.bind(this);
        mInflater = LayoutInflater.from(mContext);
        // Group id taken from the "id" extra; both the timeline and the details requests use it.
        mOrderId = getIntent().getStringExtra("id");
        mTvTitle.setText("项目详情");
        mTvWorkerNum.setOnClickListener(this);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);

        mImgEdit.setOnClickListener(this);
        mLayoutExpandImg.setOnClickListener(this);
        mImgPriceShow.setOnClickListener(this);
        mImgUserCall.setOnClickListener(this);
        mImgMasterCall.setOnClickListener(this);

        mBtnLookAddress.setOnClickListener(this);
        mBtnLookOrder.setOnClickListener(this);

        // The timeline is requested only once here, while the details are reloaded in onResume.
        getMvpPresenter().showGroupTimeLine(mOrderId);
        // rb1 shows the task list; any other checked id shows the activity list, so exactly one of
        // the two is visible.
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1) {
                    mTaskListView.setVisibility(View.VISIBLE);
                    mActivityListView.setVisibility(View.GONE);
                } else {
                    mTaskListView.setVisibility(View.GONE);
                    mActivityListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the data refreshes after returning from the assign, share-pay
        // or worker screens.
        getMvpPresenter().workerGroupDetails(mOrderId);
    }

    @Override
    public void onClick(View v) {
        // Every branch except the expand toggle reads mProductBean, so taps before the details
        // load are ignored.
        if (mProductBean == null && v.getId() != R.id.layout_expand_img) {
            return;
        }
        switch (v.getId()) {
            //指派按钮
            case R.id.btn_bottom1:
                mIntent = new Intent(mContext, ProductAssignActivity.class);
                mIntent.putExtra("data", mProductBean);
                startActivity(mIntent);
                break;
            case R.id.btn_bottom2:
                if (mProductBean.getLastUpdateAppId().equals("21850921")) {
                    ToastUtils.toast(mContext, "客服已分配酬劳，不能重新分配");
                } else {
                    mIntent = new Intent(mContext, SharePriceActivity.class);
                    mIntent.putExtra("data", mProductBean);
                    startActivity(mIntent);
                }
                break;
            case R.id.btn_bottom3:
                // Declared final so the dialog callbacks below can still add "status" to it after
                // this method returns.
                final Map<String, String> map = new HashMap<>();
                map.put("groupId", mProductBean.getId());
                // A task status of 0 means the user's own task is open, so the button asks to
                // finish it with the group and task ids.
                if (mProductBean.getTaskVO().getTaskStatus() == 0) {
                    //完成任务
                    map.put("taskId", mProductBean.getTaskVO().getId());
                    new AlertDialog.Builder(ProductDetailActivity.this).setTitle("确定要完成任务？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMvpPresenter().taskFinish(map);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                } else {
                    //验收或取消验收
                    if (mProductBean.getGroupStatus() == 2) {
                        new AlertDialog.Builder(ProductDetailActivity.this).setTitle("确定要取消项目验收？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                map.put("status", "1");
                                getMvpPresenter().workerProjectGroupApply(map);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    } else {
                        map.put("status", "2");
                        getMvpPresenter().workerProjectGroupApply(map);
                    }
                }
                break;
            case R.id.img_edit:
                // A non-empty name is shown immediately and then sent with the group id; an empty
                // name changes nothing.
                mChangeListener = new ChangeListener() {
                    @Override
                    public void refreshString(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            mTvProductName.setText(string);
                            Map<String, String> map = new HashMap<>();
                            map.put("groupId", mProductBean.getId());
                            map.put("groupName", string);
                            getMvpPresenter().editProjectGroupName(map);
                        }
                    }
                };
                // The dialog opens with the current name and cannot be dismissed by tapping
                // outside it.
                SpaceEditDialog dialog = new SpaceEditDialog(mContext, "项目名称", "请输入项目名称", mTvProductName.getText().toString(), null, mChangeListener);
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.layout_expand_img:
                // The same handler toggles both ways; the height passed to dismiss and show comes
                // from the last measurement.
                if (isExpand) {
                    dismiss(mLayoutMore, mListHeight);
                    rotation(mImgExpand, 0);
                    mTvExpand.setText("展开全部");
                    isExpand = false;
                } else {
                    show(mLayoutMore, mListHeight);
                    rotation(mImgExpand, 180);
                    mTvExpand.setText("收起");
                    isExpand = true;
                }
                break;
            case R.id.img_pwd_state:
                // Revealing recomputes the text from mProductBean. Worker type 1 gets the total
                // cost plus its own pay, e.g. cost 1200.5 and pay 300 give
                // "¥1200.50(我的酬劳:¥300.00)". Other types get only the pay, e.g. "¥300.00".
                if (isShowPrice) {
                    mImgPriceShow.setImageResource(R.mipmap.ic_login_pwd_hide);
                    mTvPrice.setText("****");
                    isShowPrice = false;
                } else {
                    mImgPriceShow.setImageResource(R.mipmap.ic_login_pwd_show);
                    if (mProductBean.getTaskVO().getWorkerType() == 1) {
                        //主工厨酬劳
                        mTvPrice.setText(String.format("¥%.2f(我的酬劳:¥%.2f)", mProductBean.getOrderServiceCost(), mProductBean.getTaskVO().getTaskAmount()));
                    } else {
                        //副工厨酬劳
                        mTvPrice.setText(String.format("¥%.2f", mProductBean.getTaskVO().getTaskAmount()));
                    }
                    isShowPrice = true;
                }
                break;
            case R.id.img_user_call:
                //拨打用户电话
                mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + mProductBean.getContactPhone()));
                startActivity(mIntent);
                break;
            case R.id.img_master_call:
                //拨打主联系人电话
                mIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + userMobile));
                startActivity(mIntent);
                break;
            case R.id.btn_look_address:
                // Passes the address and its city as two separate extras, "data" and "data2".
                mIntent = new Intent(mContext, OrderLineActivity.class);
                mIntent.putExtra("data", mProductBean.getContactAddress());
                mIntent.putExtra("data2", mProductBean.getContactAddressCity());
                startActivity(mIntent);
                break;
            case R.id.btn_look_order:
                mIntent = new Intent(mContext, OrderDetailActivity.class);
                mIntent.putExtra("id", mProductBean.getOrderDetailsId());
                startActivity(mIntent);
                break;
            case R.id.tv_worker_num:
                mIntent = new Intent(mContext, LookWorkerListActivity.class);
                // The cast selects the Serializable overload of putExtra for the worker list.
                mIntent.putExtra("data", (Serializable) mProductBean.getTaskVOList());
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void requestLoading() {
        // Shown when a request starts; both resultSuccess and resultFailure hide it first.
        showLoadingDialog("");
    }

    @Override
    public void resultSuccess(Object object, int requestCode) {
        // Hidden before the switch, so an unhandled request code still clears the dialog.
        hideLoadingDialog();
        switch (requestCode) {
            case 1012:
                ToastUtils.show(mContext, "成功");
                // Code 1012 closes this screen after the toast.
                finish();
                break;
            case 12412:
                ToastUtils.show(mContext, "成功");
                break;
            case 1242:
                // Unchecked cast; the adapter receives the response's context list as it is.
                CommentBean<List> orderLine = (CommentBean<List>) object;
                mActivityAdapter = new ProductActivityAdapter(mContext, orderLine.getContext());
                mActivityListView.setAdapter(mActivityAdapter);
                break;
            case 1002:
                CommentBean<ProductBean> dataBean2 = (CommentBean<ProductBean>) object;

                // Stored before any view is updated so that later click handlers see the fresh
                // data.
                mProductBean = dataBean2.getContext();
                mTvProductName.setText(dataBean2.getContext().getGroupName());
                // A reservation status of 0 means not booked and 1 shows the formatted reservation
                // time; any other value shows the failure text.
                if (dataBean2.getContext().getLastReservationStatus() == 0) {
                    mTvDoorTime.setText("未预约");
                } else if (dataBean2.getContext().getLastReservationStatus() == 1) {
                    mTvDoorTime.setText(TimeUtils.millisWeek(dataBean2.getContext().getOrderReservationTime()));
                } else {
                    mTvDoorTime.setText("预约失败");
                }

                // Group status 2 hides the assign and share buttons; the task-status block below
                // can still change the text of mBtn3.
                if (mProductBean.getGroupStatus() == 2) {
                    mBtn1.setVisibility(View.INVISIBLE);
                    mBtn2.setVisibility(View.INVISIBLE);
                    mBtn3.setText("取消验收");
                } else {
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn2.setVisibility(View.VISIBLE);
                }

                // An open task (status 0) always turns mBtn3 into finish-task, even when the group
                // status is 2.
                if (mProductBean.getTaskVO().getTaskStatus() == 0) {
                    mBtn3.setText("完成任务");
                } else {
                    if (mProductBean.getGroupStatus() == 2) {
                        mBtn1.setVisibility(View.INVISIBLE);
                        mBtn2.setVisibility(View.INVISIBLE);
                        mBtn3.setText("取消验收");
                    } else {
                        mBtn3.setText("验收项目");
                    }
                }

                // The server status name is shown first and replaced by the fixed accepted text
                // when the status is 2.
                mTvState.setText(dataBean2.getContext().getGroupStatusName());

                if (mProductBean.getGroupStatus() == 2) {
                    mTvState.setText("已验收");
                    mImgState.setVisibility(View.VISIBLE);
                } else {
                    mImgState.setVisibility(View.GONE);
                }

                mTvUserInfo.setText(String.format("%s(%s)", dataBean2.getContext().getContactName(), dataBean2.getContext().getContactPhone()));
                mTvAddress.setText(dataBean2.getContext().getFullAddress());

                //主工厨才有显示报价
                if (mProductBean.getTaskVO().getWorkerType() == 1) {
                    mTvPriceTitle.setText("项目报价");
                    mTvPrice.setText(String.format("¥%.2f(我的酬劳:¥%.2f)", mProductBean.getOrderServiceCost(), mProductBean.getTaskVO().getTaskAmount()));
                    mLayoutUserName.setVisibility(View.VISIBLE);
                } else {
                    mTvPriceTitle.setText("项目酬劳");
                    mTvPrice.setText(String.format("¥%.2f", mProductBean.getTaskVO().getTaskAmount()));
                    mLayoutUserName.setVisibility(View.GONE);
                }
                // The price always starts hidden after a load; the eye toggle rebuilds the real
                // text on demand.
                mTvPrice.setText("****");
                mImgPriceShow.setImageResource(R.mipmap.ic_login_pwd_hide);
                isShowPrice = false;

                // Scans every TaskVO; each match with worker type 1 overwrites userMobile and the
                // master label, so the last match wins.
                for (int i = 0; i < mProductBean.getTaskVOList().size(); i++) {
                    //工种 1主工厨
                    if (mProductBean.getTaskVOList().get(i).getWorkerType() == 1) {
                        userMobile = mProductBean.getTaskVOList().get(i).getUserMobile();
                        mTvMasterName.setText(String.format("%s(%s)", mProductBean.getTaskVOList().get(i).getUserName(), userMobile));
                    }
                }

                mTvWorkerNum.setText(mProductBean.getTaskVOList().size() + "人参与项目");
                // Inflates one head image per TaskVO without binding any data to it.
                mTagAdapter = new TagAdapter<TaskVO>(mProductBean.getTaskVOList()) {
                    @Override
                    protected View getView(ViewGroup parent, int position, TaskVO s) {
                        ImageView tv = (ImageView) mInflater.inflate(R.layout.img_head,
                                parent, false);
                        return tv;
                    }
                };
                mTagFlowLayout.setAdapter(mTagAdapter);

                // A 0 spec is UNSPECIFIED with size 0, so the panel reports its natural height
                // even while it is collapsed.
                mLayoutMore.measure(0, 0);
                mListHeight = mLayoutMore.getMeasuredHeight();
                Log.d("111111:", mListHeight + "");

                //非主工厨只能完成自己的任务
                if (mProductBean.getTaskVO().getWorkerType() == 0) {
                    mBtnLookOrder.setVisibility(View.GONE);
                    mBtn1.setVisibility(View.GONE);
                    mBtn2.setVisibility(View.GONE);
                    mBtn3.setText("完成任务");
                    if (mProductBean.getTaskVO().getTaskStatus() == 1) {
                        mLayoutBtnBottom.setVisibility(View.GONE);
                    }
                }

                // The adapter gets the current user's worker type, which controls which item
                // buttons it offers.
                mTaskAdapter = new ProductTaskAdapter(mContext, mProductBean.getTaskVOList(), mProductBean.getTaskVO().getWorkerType());
                mTaskAdapter.setOnItemButtonClickLitener(new ProductTaskAdapter.OnItemButtonClickListener() {
                    @Override
                    public void onClick(int position, int type) {
                        // Type 1 opens the assign screen for that item with "type" set to 2; any
                        // other type asks to delete that item's task by its id.
                        if (type == 1) {
                            mIntent = new Intent(mContext, ProductAssignActivity.class);
                            mIntent.putExtra("data", mProductBean);
                            mIntent.putExtra("data2", mProductBean.getTaskVOList().get(position));
                            mIntent.putExtra("type", 2);
                            startActivity(mIntent);
                        } else {
                            //删除指派给师傅的任务
                            new AlertDialog.Builder(mContext).setTitle("确定要删除指派给师傅的任务？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", mProductBean.getTaskVOList().get(position).getId());
                                    getMvpPresenter().workerDeleteTaskById(map);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                        }
                    }
                });
                mTaskListView.setAdapter(mTaskAdapter);
                break;
            case 10011:
                // After a delete, the details are requested again so the list and counts rebuild
                // through the 1002 path.
                ToastUtils.show(mContext, "删除成功");
                //刷新列表
                getMvpPresenter().workerGroupDetails(mOrderId);
                break;
        }

    }

    @Override
    public void resultFailure(String msg, String code, int requestCode) {
        hideLoadingDialog();
        // Shows the server message, then passes the error code to the shared handler.
        ToastUtils.toast(mContext, msg);
        ErrorUtils.errorCode(ProductDetailActivity.this, code);
    }

    /**
     * Makes the view visible, then grows its height from 0 to h over 500 ms. Each frame writes the
     * animated value into the layout params and sets them back to trigger a relayout, e.g. h = 300
     * passes through about 150 at 250 ms.
     */
    public void show(final View v, final int h) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, h);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                v.getLayoutParams().height = h;
                v.setLayoutParams(v.getLayoutParams());
            }
        });

        animator.start();
    }

    /**
     * Shrinks the height from h to 0 over 500 ms. The final frame has the value 0, which sets the
     * view GONE; with h = 0 this already happens on the first frame.
     */
    public void dismiss(final View v, final int h) {
        ValueAnimator animator = ValueAnimator.ofInt(h, 0);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                if (h == 0) {
                    v.setVisibility(View.GONE);
                }
                v.getLayoutParams().height = h;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        animator.start();
    }

    public void rotation(ImageView imageView, float degree) {
        // Only the target angle is given, so the image turns from its current rotation to the
        // absolute degree passed in.
        ObjectAnimator imageViewRotationAnim = ObjectAnimator.ofFloat(imageView, "rotation", degree);
        imageViewRotationAnim.setDuration(500);
        imageViewRotationAnim.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
