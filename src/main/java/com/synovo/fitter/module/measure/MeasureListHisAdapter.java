/*
 * Binds a list of measurement records to list rows, each showing creation time, name, a summary
 * line, width and height lines and a Fresco thumbnail. getView reuses inflated rows through a
 * ViewHolder kept in the row's tag. It resets every optional line's visibility, then applies
 * per-record rules driven by category name, window type, layer, installation, opening and
 * boom-length codes. A click listener on each row picks a detail activity from the record's window
 * and measure types. For WINDOW_DIFFICULT records a second block describes the nested outer record
 * when one exists.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.module.measure.difficult.MeasureFTSDetailActivity;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
import com.synovo.publicmodel.utils.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测量列表适配器
 */
public class MeasureListHisAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Assigned from the constructor argument and not copied, so changes the caller makes to that
     * list show up in this adapter. getCount treats null as an empty list.
     */
    private List<MeasureModel.MeasureBean> mList;
    private LayoutInflater mInflater = null;

    public MeasureListHisAdapter(Context context, List<MeasureModel.MeasureBean> list) {

        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups. It is
     * created once per inflated row and stores itself as that row's tag.
     */
    static class ViewHolder {
        TextView mSpaceName;
        TextView mTvState;
        TextView mTvUpload;
        TextView mTime;
        TextView mTvMeasureInfo1;
        TextView mTvMeasureInfo2;
        TextView mTvWidth1;
        TextView mTvWidth2;
        TextView mTvHeight1;
        TextView mTvHeight2;
        SimpleDraweeView mMeasureImg;

        ViewHolder(View view) {
            mSpaceName = view.findViewById(R.id.tv_space_name);
            mTvState = view.findViewById(R.id.tv_state);
            mTvUpload = view.findViewById(R.id.tv_upload);
            mTime = view.findViewById(R.id.tv_record_measure_time);
            mTvMeasureInfo1 = view.findViewById(R.id.tv_measure_info1);
            mTvMeasureInfo2 = view.findViewById(R.id.tv_measure_info2);
            mTvWidth1 = view.findViewById(R.id.tv_width1);
            mTvWidth2 = view.findViewById(R.id.tv_width2);
            mTvHeight1 = view.findViewById(R.id.tv_height1);
            mTvHeight2 = view.findViewById(R.id.tv_height2);
            mMeasureImg = view.findViewById(R.id.sdv_measure_img);
            // getView's recycle branch casts the tag back to ViewHolder, so every inflated row
            // must pass through this constructor before it can be reused.
            view.setTag(this);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;
        // Inflates only when no recycled row is offered. attachToRoot is false because the
        // ListView adds the row to itself.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.lv_item_measure_record2, parent, false);
            holder = new ViewHolder(view);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        final MeasureModel.MeasureBean recordEntity = (MeasureModel.MeasureBean) getItem(position);

        //测量时间
        holder.mTime.setText(TimeUtils.millis2String(recordEntity.getGmtCreated()));
        //空间名
        holder.mSpaceName.setText(recordEntity.getMeasureName());

        // A recycled row keeps the visibility its previous record left behind, so each call starts
        // from one state: first block shown, second block hidden. The record rules below then hide
        // or show lines from that state.
        holder.mTvMeasureInfo1.setVisibility(View.VISIBLE);
        holder.mTvWidth1.setVisibility(View.VISIBLE);
        holder.mTvHeight1.setVisibility(View.VISIBLE);
        holder.mTvMeasureInfo2.setVisibility(View.GONE);
        holder.mTvWidth2.setVisibility(View.GONE);
        holder.mTvHeight2.setVisibility(View.GONE);

        // Checks run in order and the first match returns. Window type 0 shows a failure toast and
        // opens nothing. A NORMEL measure on a WINDOW_DIFFICULT window opens the bay detail. Any
        // WINDOW_FTS record opens the FTS detail and also passes the whole record. Any of the
        // three wall measure types opens the wallpaper detail.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(recordEntity.getWindowType()==0){
                    ToastUtils.toast(mContext,"查看失败！");
                    return;
                }
                //标准飘窗详情
                if(recordEntity.getMeasureType()== AbkEnums.MeasureTypeEnum.NORMEL.getValue()&&recordEntity.getWindowType()==AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()){
                    mContext.startActivity(MeasureBayDetailActivity.getIntent(mContext, recordEntity.getId(),90,1));
                    return;
                }

                //天棚帘详情
                if(recordEntity.getWindowType()==AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue()){
                    mContext.startActivity(MeasureFTSDetailActivity.getIntent(mContext, recordEntity.getId(),90,recordEntity));
                    return;
                }

                //墙纸、墙布详情
                if(recordEntity.getMeasureType()== AbkEnums.MeasureTypeEnum.WALL_PAPER.getValue()||
                        recordEntity.getMeasureType()== AbkEnums.MeasureTypeEnum.WALL_CLOTH.getValue()||
                        recordEntity.getMeasureType()== AbkEnums.MeasureTypeEnum.WALL_PAPER_ADD_CLOTH.getValue()){

                    mContext.startActivity(MeasureWallpaperDetailActivity.getIntent(mContext, recordEntity.getId(),90));
                    return;
                }

                // Any record that matched none of the checks above opens the general record detail
                // screen.
                mContext.startActivity(MeasureRecordDetailActivity.getIntent(mContext, mList.get(position).getId(), 90,0,1,""));
            }
        });

        //墙类不显示窗帘数据
        if (recordEntity.getCategoryName().contains("墙")) {
            holder.mTvMeasureInfo1.setVisibility(View.GONE);
            holder.mTvWidth1.setVisibility(View.GONE);
            holder.mTvHeight1.setVisibility(View.GONE);
        }

        // WINDOW_FTS rows replace the space name with a fixed ceiling-curtain label and hide the
        // first block. As with wall rows, the later tag checks can show the width and height
        // again.
        if (recordEntity.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue()) {
            holder.mSpaceName.setText("天棚帘");
            holder.mTvMeasureInfo1.setVisibility(View.GONE);
            holder.mTvWidth1.setVisibility(View.GONE);
            holder.mTvHeight1.setVisibility(View.GONE);
        }

        String layersName = "";
        // Layers 1 and 2 map to single or double, worded as rods when the category contains the
        // Roman-rod text. Layer 3 means "to be verified", and any other value falls back to single
        // layer. For example, layers 2 in a Roman-rod category gives 双杆.
        switch (recordEntity.getLayers()) {
            case 1:
                if (recordEntity.getCategoryName().contains("罗马杆")) {
                    layersName = "单杆";
                } else {
                    layersName = "单层";
                }
                break;
            case 2:
                if (recordEntity.getCategoryName().contains("罗马杆")) {
                    layersName = "双杆";
                } else {
                    layersName = "双层";
                }
                break;
            case 3:
                layersName = "需核实";
                break;
            default:
                layersName = "单层";
                break;
        }

        String installType = "";
        // Codes 1 to 5 map to top, side, both-ends, already installed and cannot install. With no
        // default case, any other code leaves an empty segment, giving "a||" between separators.
        switch (recordEntity.getInstallationType()) {
            case 1:
                installType = "顶装";
                break;
            case 2:
                installType = "侧装";
                break;
            case 3:
                installType = "两头装";
                break;
            case 4:
                installType = "已安装";
                break;
            case 5:
                installType = "无法安装";
                break;
        }

        String openName = "";
        // Codes 1 to 4 map to single open, double open, pull left and pull right. Any other code,
        // including 0, falls back to single open.
        switch (recordEntity.getKaiHe()) {
            case 1:
                openName = "单开";
                break;
            case 2:
                openName = "双开";
                break;
            case 3:
                openName = "左拉";
                break;
            case 4:
                openName = "右拉";
                break;
            default:
                openName = "单开";
                break;
        }
        // Joins category, layers, installation and opening with "|", for example "X|双层|侧装|左拉".
        holder.mTvMeasureInfo1.setText(String.format("%s|%s|%s|%s", recordEntity.getCategoryName(), layersName, installType, openName));
        // The plain width text is written first. A boom length of 1 or 2 overwrites it with
        // wording that says the width includes or excludes an 8 cm arm, and any other value keeps
        // the plain form.
        holder.mTvWidth1.setText(String.format("宽度:%sCM(%s)", CommonUtils.getFormatNum(recordEntity.getWidth()), recordEntity.getWidthTag()));
        if (recordEntity.getBoomLength() == 1) {
            holder.mTvWidth1.setText(String.format("宽度:%sCM(%s,含吊臂长度8厘米)", CommonUtils.getFormatNum(recordEntity.getWidth()), recordEntity.getWidthTag()));
        } else if (recordEntity.getBoomLength() == 2) {
            holder.mTvWidth1.setText(String.format("宽度:%sCM(%s,不含吊臂长度8厘米)", CommonUtils.getFormatNum(recordEntity.getWidth()), recordEntity.getWidthTag()));
        }
        holder.mTvHeight1.setText(String.format("高度:%sCM(%s)", CommonUtils.getFormatNum(recordEntity.getHeight()), recordEntity.getHeightTag()));
        // Width and height lines are shown only when their tag string is non-empty. This overrides
        // any visibility set earlier in this method, including the wall and FTS hiding.
        if (StringUtils.isStringEmpty(recordEntity.getWidthTag())) {
            holder.mTvWidth1.setVisibility(View.GONE);
        } else {
            holder.mTvWidth1.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isStringEmpty(recordEntity.getHeightTag())) {
            holder.mTvHeight1.setVisibility(View.GONE);
        } else {
            holder.mTvHeight1.setVisibility(View.VISIBLE);
        }

        //显示含有飘窗的数据
        if (recordEntity.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()||
        recordEntity.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue()||
        recordEntity.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue()||
        recordEntity.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue()) {

            // For the four bay-like window types, the width comes from the JSON in getDetail
            // rather than from getWidth. Key "2" is required, while keys "1" and "3" are optional
            // side pieces joined with "+". Keys 1, 2 and 3 give "a+b+c", and key 2 alone gives
            // "b".
            String widthTxt="";
            // A JSONException, such as unparsable detail or a missing key "2", is only printed.
            // widthTxt then keeps whatever was built before the failure, for example "a+" or an
            // empty string.
            try {
                JSONObject jsonObjectInner = new JSONObject(recordEntity.getDetail());
                if (jsonObjectInner.has("1")) {
                    widthTxt= StringUtils.getFormatNum(Double.parseDouble(jsonObjectInner.getString("1")))+"+";
                }
                widthTxt+= StringUtils.getFormatNum(Double.parseDouble(jsonObjectInner.getString("2")));
                if (jsonObjectInner.has("3")) {
                    widthTxt+= "+"+ StringUtils.getFormatNum(Double.parseDouble(jsonObjectInner.getString("3")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Replaces the width text set above, boom-length wording included, with the JSON-built
            // width.
            holder.mTvWidth1.setText(String.format("宽度:%sCM(%s)", widthTxt, recordEntity.getWidthTag()));


            // Only WINDOW_DIFFICULT gets the bay-window prefixes, repeats the boom-length choice
            // on the JSON width and opens the second block. The U, L and R types keep the
            // first-block labels, with only the JSON width applied.
            if(recordEntity.getWindowType()== AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()){
                holder.mTvMeasureInfo1.setText(String.format("飘窗:%s|%s|%s|%s", recordEntity.getCategoryName(), layersName, installType, openName));
                holder.mTvWidth1.setText(String.format("飘窗宽度:%sCM(%s)", widthTxt, recordEntity.getWidthTag()));
                if (recordEntity.getBoomLength() == 1) {
                    holder.mTvWidth1.setText(String.format("飘窗宽度:%sCM(%s,含吊臂长度8厘米)", widthTxt, recordEntity.getWidthTag()));
                } else if (recordEntity.getBoomLength() == 2) {
                    holder.mTvWidth1.setText(String.format("飘窗宽度:%sCM(%s,不含吊臂长度8厘米)", widthTxt, recordEntity.getWidthTag()));
                }
                holder.mTvHeight1.setText(String.format("飘窗高度:%sCM(%s)", CommonUtils.getFormatNum(recordEntity.getHeight()), recordEntity.getHeightTag()));

                holder.mTvMeasureInfo2.setVisibility(View.VISIBLE);
                holder.mTvWidth2.setVisibility(View.VISIBLE);
                holder.mTvHeight2.setVisibility(View.VISIBLE);

                // The outer record is run through the same layer, installation and opening
                // mappings as the main record. When it is null, the second block is hidden again,
                // returning it to the reset state.
                if(recordEntity.getOuterDoorOrderMeasure()!=null){
                    String outerDoorLayersName = "";
                    switch (recordEntity.getOuterDoorOrderMeasure().getLayers()) {
                        case 1:
                            if (recordEntity.getOuterDoorOrderMeasure().getCategoryName().contains("罗马杆")) {
                                outerDoorLayersName = "单杆";
                            } else {
                                outerDoorLayersName = "单层";
                            }
                            break;
                        case 2:
                            if (recordEntity.getOuterDoorOrderMeasure().getCategoryName().contains("罗马杆")) {
                                outerDoorLayersName = "双杆";
                            } else {
                                outerDoorLayersName = "双层";
                            }
                            break;
                        case 3:
                            outerDoorLayersName = "需核实";
                            break;
                        default:
                            outerDoorLayersName = "单层";
                            break;
                    }
                    String outerDoorInstallType = "";
                    switch (recordEntity.getOuterDoorOrderMeasure().getInstallationType()) {
                        case 1:
                            outerDoorInstallType = "顶装";
                            break;
                        case 2:
                            outerDoorInstallType = "侧装";
                            break;
                        case 3:
                            outerDoorInstallType = "两头装";
                            break;
                        case 4:
                            outerDoorInstallType = "已安装";
                            break;
                        case 5:
                            outerDoorInstallType = "无法安装";
                            break;
                    }
                    String outerDoorOpenName = "";
                    switch (recordEntity.getOuterDoorOrderMeasure().getKaiHe()) {
                        case 1:
                            outerDoorOpenName = "单开";
                            break;
                        case 2:
                            outerDoorOpenName = "双开";
                            break;
                        case 3:
                            outerDoorOpenName = "左拉";
                            break;
                        case 4:
                            outerDoorOpenName = "右拉";
                            break;
                        default:
                            outerDoorOpenName = "单开";
                            break;
                    }
                    holder.mTvMeasureInfo2.setText(String.format("飘窗外:%s|%s|%s|%s", recordEntity.getOuterDoorOrderMeasure().getCategoryName(), outerDoorLayersName, outerDoorInstallType, outerDoorOpenName));
                    // Unlike the inner width, the outer width comes from the nested record's own
                    // width field, and the same boom-length rule picks its wording.
                    holder.mTvWidth2.setText(String.format("飘窗外宽度:%sCM(%s)", CommonUtils.getFormatNum(recordEntity.getOuterDoorOrderMeasure().getWidth()), recordEntity.getOuterDoorOrderMeasure().getWidthTag()));
                    if (recordEntity.getOuterDoorOrderMeasure().getBoomLength() == 1) {
                        holder.mTvWidth2.setText(String.format("飘窗外宽度:%sCM(%s,含吊臂长度8厘米)", CommonUtils.getFormatNum(recordEntity.getOuterDoorOrderMeasure().getWidth()), recordEntity.getOuterDoorOrderMeasure().getWidthTag()));
                    } else if (recordEntity.getOuterDoorOrderMeasure().getBoomLength() == 2) {
                        holder.mTvWidth2.setText(String.format("飘窗外宽度:%sCM(%s,不含吊臂长度8厘米)", CommonUtils.getFormatNum(recordEntity.getOuterDoorOrderMeasure().getWidth()), recordEntity.getOuterDoorOrderMeasure().getWidthTag()));
                    }
                    holder.mTvHeight2.setText(String.format("飘窗外高度:%sCM(%s)", CommonUtils.getFormatNum(recordEntity.getOuterDoorOrderMeasure().getHeight()), recordEntity.getOuterDoorOrderMeasure().getHeightTag()));
                }else{
                    holder.mTvMeasureInfo2.setVisibility(View.GONE);
                    holder.mTvWidth2.setVisibility(View.GONE);
                    holder.mTvHeight2.setVisibility(View.GONE);
                }
            }
        }
        String img = CommonUtils.getTaskImgFirst(recordEntity.getImg());
        Uri uri2 = Uri.parse(img.contains("http") ? img: "file://" + img);
        // ResizeOptions asks Fresco to downsample the decoded image to about 300 by 300, which
        // keeps list thumbnails small in memory.
        ResizeOptions resizeOptions = new ResizeOptions(300, 300);
        ImageRequest request2 = ImageRequestBuilder.newBuilderWithSource(uri2).setResizeOptions(resizeOptions).build();
        // Passing the view's current controller lets Fresco reuse it on a recycled row rather than
        // building one from scratch.
        PipelineDraweeControllerBuilder builder2 = Fresco.newDraweeControllerBuilder().setOldController(holder.mMeasureImg.getController());
        PipelineDraweeController controller2 = (PipelineDraweeController) builder2.setImageRequest(request2).build();
        holder.mMeasureImg.setController(controller2);

        return view;
    }
}
