/*
 * Binds a list of measurement records to RecyclerView rows, filling each row with a time, a name,
 * a summary line, width and height lines, an optional second block for an outer measurement,
 * cache/upload markers, a thumbnail and a 1-based number. onBindViewHolder reads one record and
 * turns its numeric codes into fixed labels, then passes them through joinInfo to build the
 * summary text. The record list and the two click listeners are the only shared state. Each
 * listener reaches a row only if it was set before that row was bound, because binding attaches a
 * click handler only when the listener is non-null.
 */
package com.synovo.fitter.module.measure;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.synovo.fitter.config.Config;
import com.synovo.publicmodel.bean.MeasureModel;
import com.synovo.publicmodel.enums.AbkEnums;
import com.synovo.publicmodel.utils.CommonUtils;
import com.synovo.publicmodel.utils.StringUtils;
import com.synovo.publicmodel.utils.TimeUtils;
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
 * Row layout and view lookups come from MyViewHolder; each bind rewrites every text and
 * visibility, so a recycled holder shows only the record it is bound to now.
 */
public class MeasureRecordAdapter extends RecyclerView.Adapter<MeasureRecordAdapter.MyViewHolder>{
    private static final String TAG = "MeasureRecordAdapter";
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Stored by reference, not copied, so the caller's later edits to the list show up on the next
     * bind; the caller must notify the adapter itself.
     */
    private List<MeasureModel.MeasureBean> mRecordList;

    /**
     * Null means binding attaches no click handler to rows.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private OnUploadClickLitener mUploadClickLitener;

    /**
     * Leaves mRecordList null, so getItemCount reports 0 until a list is supplied some other way.
     */
    public MeasureRecordAdapter(Context context) {
        this.mContext = context;
    }

    public MeasureRecordAdapter(Context context, List<MeasureModel.MeasureBean> recordList) {
        mContext = context;
        mRecordList = recordList;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnUploadClickLitener(OnUploadClickLitener mUploadClickLitener){
        this.mUploadClickLitener = mUploadClickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mRecordList == null ? 0 : mRecordList.size();
    }

    /**
     * 创建一个item布局的对象
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lv_item_measure_record, parent, false));
        return holder;
    }

    /**
     * 给item子控件赋值，进行用户交互
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            // The handler captures the position at bind time, so the callback receives that value
            // even if rows move before the next rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }

        MeasureModel.MeasureBean item = mRecordList.get(position);

        holder.mTime.setText(TimeUtils.millis2String(item.getGmtCreated()));
        holder.mSpaceName.setText(item.getMeasureName());

        // Starts from a known visibility state because holders are reused; without this reset, a
        // row could keep blocks hidden or shown for an earlier record.
        holder.mTvMeasureInfo1.setVisibility(View.VISIBLE);
        holder.mTvWidth1.setVisibility(View.VISIBLE);
        holder.mTvHeight1.setVisibility(View.VISIBLE);
        holder.mTvMeasureInfo2.setVisibility(View.GONE);
        holder.mTvWidth2.setVisibility(View.GONE);
        holder.mTvHeight2.setVisibility(View.GONE);
        // getCategoryName() must be non-null here and in the later contains/equals checks. Width
        // and height lines hidden here can be shown again by the tag checks further down.
        if(item.getCategoryName().contains("\u5899")){
            holder.mTvMeasureInfo1.setVisibility(View.GONE);
            holder.mTvWidth1.setVisibility(View.GONE);
            holder.mTvHeight1.setVisibility(View.GONE);
        }
        // Replaces the name set just above with a fixed label and hides the first block, subject
        // to the same later tag checks.
        if(item.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_FTS.getValue()) {
            holder.mSpaceName.setText("\u5929\u68da\u5e18");
            holder.mTvMeasureInfo1.setVisibility(View.GONE);
            holder.mTvWidth1.setVisibility(View.GONE);
            holder.mTvHeight1.setVisibility(View.GONE);
        }
        String itemLayersNmame = "";
        // Layer codes 1–3 map to fixed labels, and categories containing a certain label get
        // alternate labels for 1 and 2. Any other code leaves an empty string, which joinInfo then
        // drops.
        switch (item.getLayers()){
            case 1:
                itemLayersNmame = "\u5355\u5c42";
                if(item.getCategoryName().contains("\u7f57\u9a6c\u6746")){
                    itemLayersNmame = "\u5355\u6746";
                }
                break;
            case 2:
                itemLayersNmame = "\u53cc\u5c42";
                if(item.getCategoryName().contains("\u7f57\u9a6c\u6746")){
                    itemLayersNmame = "\u53cc\u6746";
                }
                break;
            case 3:
                itemLayersNmame = "\u9700\u6838\u5b9e";
                break;
        }

        String itemInstallNmame = "";
        // Installation codes 1–5 map to labels; any other code yields an empty string.
        switch (item.getInstallationType()){
            case 1:
                itemInstallNmame = "\u9876\u88c5";
                break;
            case 2:
                itemInstallNmame = "\u4fa7\u88c5";
                break;
            case 3:
                itemInstallNmame = "\u4e24\u5934\u88c5";
                break;
            case 4:
                itemInstallNmame = "\u5df2\u5b89\u88c5";
                break;
            case 5:
                itemInstallNmame = "\u65e0\u6cd5\u5b89\u88c5";
                break;
        }
        String itemKaiHeNmame = "";
        // Opening codes 1 and 2 map to labels. The alternate label applies only when the industry
        // id equals Config.industryId and the category is neither of two fixed names. equals is
        // called on getIndustryId(), so it must be non-null for codes 1 and 2.
        switch (item.getKaiHe()){
            case 1:
                itemKaiHeNmame = "\u5355\u5f00";
                if(item.getIndustryId().equals(Config.industryId)&&!item.getCategoryName().equals("\u68a6\u5e7b\u5e18")&&!item.getCategoryName().equals("\u5782\u76f4\u5e18"))
                itemKaiHeNmame = "\u5de6\u62c9";
                break;
            case 2:
                itemKaiHeNmame = "\u53cc\u5f00";
                if(item.getIndustryId().equals(Config.industryId)&&!item.getCategoryName().equals("\u68a6\u5e7b\u5e18")&&!item.getCategoryName().equals("\u5782\u76f4\u5e18"))
                itemKaiHeNmame = "\u53f3\u62c9";
                break;
        }
        // Empty parts are skipped, so layers "", install "X" and opening "Y" with category "C"
        // give "C|X|Y".
        String measureInfo1 = joinInfo(item.getCategoryName(), itemLayersNmame, itemInstallNmame, itemKaiHeNmame);
        holder.mTvMeasureInfo1.setText(measureInfo1);
        holder.mTvWidth1.setText(String.format("\u5bbd\u5ea6:%sCM(%s)",CommonUtils.getFormatNum(item.getWidth()),item.getWidthTag()));
        // Boom length 1 and 2 add different fixed suffixes inside the brackets; any other value
        // keeps the plain text from the line above.
        if(item.getBoomLength()==1){
            holder.mTvWidth1.setText(String.format("\u5bbd\u5ea6:%sCM(%s,\u542b\u540a\u81c2\u957f\u5ea68\u5398\u7c73)",CommonUtils.getFormatNum(item.getWidth()),item.getWidthTag()));
        }else if(item.getBoomLength()==2){
            holder.mTvWidth1.setText(String.format("\u5bbd\u5ea6:%sCM(%s,\u4e0d\u542b\u540a\u81c2\u957f\u5ea68\u5398\u7c73)",CommonUtils.getFormatNum(item.getWidth()),item.getWidthTag()));
        }
        holder.mTvHeight1.setText(String.format("\u9ad8\u5ea6:%sCM(%s)",CommonUtils.getFormatNum(item.getHeight()),item.getHeightTag()));
        // A blank tag hides the width line even if an earlier step showed it, and a non-empty tag
        // shows it even if the category or ceiling checks hid it.
        if(StringUtils.isStringEmpty(item.getWidthTag())){
            holder.mTvWidth1.setVisibility(View.GONE);
        }else {
            holder.mTvWidth1.setVisibility(View.VISIBLE);
        }

        if(StringUtils.isStringEmpty(item.getHeightTag())){
            holder.mTvHeight1.setVisibility(View.GONE);
        }else {
            holder.mTvHeight1.setVisibility(View.VISIBLE);
        }
        // For these four window types the width shown comes from the detail JSON rather than
        // getWidth().
        if (item.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()
                || item.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_U.getValue()
                || item.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_L.getValue()
                || item.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_R.getValue()) {
            double extentD, widthD, layerD;
            String extentS, widthS, layerS, widthTemp;
            widthTemp = "";
            // On a JSONException or an unparsable number the width text keeps whatever was built
            // before the failure, which may be empty or end in "+", and the row is still written
            // below.
            try {
                JSONObject jsonObject = new JSONObject(item.getDetail());
                // Keys "1" and "3" are optional and key "2" is required, since getString throws
                // JSONException when it is absent. With all three present the text is "a+b+c" of
                // the formatted numbers; with only "2" it is just that number.
                if(jsonObject.has("1")) {
                    extentS = jsonObject.getString("1");
                    extentD = Double.parseDouble(extentS);
                    widthTemp = StringUtils.getFormatNum(extentD) + "+";
                }
                widthS = jsonObject.getString("2");
                widthD = Double.parseDouble(widthS);
                widthTemp += StringUtils.getFormatNum(widthD);
                if(jsonObject.has("3")) {
                    layerS = jsonObject.getString("3");
                    layerD = Double.parseDouble(layerS);
                    widthTemp = widthTemp + "+" + StringUtils.getFormatNum(layerD);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // For the three types other than the difficult one, only the width text is replaced,
            // and it carries no boom-length suffix.
            holder.mTvWidth1.setText(String.format("\u5bbd\u5ea6:%sCM(%s)", widthTemp, item.getWidthTag()));
            if (item.getWindowType() == AbkEnums.WindowsTypeEnum.WINDOW_DIFFICULT.getValue()) {
                // Rebuilds the summary from the same unchanged labels, then writes the width with
                // the boom suffix and resets the height to the record's own values.
                measureInfo1 = joinInfo(item.getCategoryName(), itemLayersNmame, itemInstallNmame, itemKaiHeNmame);
                holder.mTvMeasureInfo1.setText(measureInfo1);
                holder.mTvWidth1.setText(String.format("\u5bbd\u5ea6:%sCM(%s)",widthTemp,item.getWidthTag()));
                if(item.getBoomLength()==1){
                    holder.mTvWidth1.setText(String.format("\u5bbd\u5ea6:%sCM(%s,\u542b\u540a\u81c2\u957f\u5ea68\u5398\u7c73)",widthTemp,item.getWidthTag()));
                }else if(item.getBoomLength()==2){
                    holder.mTvWidth1.setText(String.format("\u5bbd\u5ea6:%sCM(%s,\u4e0d\u542b\u540a\u81c2\u957f\u5ea68\u5398\u7c73)",widthTemp,item.getWidthTag()));
                }
                holder.mTvHeight1.setText(String.format("\u9ad8\u5ea6:%sCM(%s)",CommonUtils.getFormatNum(item.getHeight()),item.getHeightTag()));

                // The second block is shown by default and hidden again just below when no outer
                // measurement exists.
                holder.mTvMeasureInfo2.setVisibility(View.VISIBLE);
                holder.mTvWidth2.setVisibility(View.VISIBLE);
                holder.mTvHeight2.setVisibility(View.VISIBLE);
                if(item.getOuterDoorOrderMeasure()==null){
                    holder.mTvMeasureInfo2.setVisibility(View.GONE);
                    holder.mTvWidth2.setVisibility(View.GONE);
                    holder.mTvHeight2.setVisibility(View.GONE);
                }else {
                    // Outer window values default to single layer / single opening
                    itemLayersNmame = "\u5355\u5c42";
                    switch (item.getOuterDoorOrderMeasure().getLayers()){
                        case 1:
                            itemLayersNmame = "\u5355\u5c42";
                            if(item.getOuterDoorOrderMeasure().getCategoryName().contains("\u7f57\u9a6c\u6746")){
                                itemLayersNmame = "\u5355\u6746";
                            }
                            break;
                        case 2:
                            itemLayersNmame = "\u53cc\u5c42";
                            if(item.getOuterDoorOrderMeasure().getCategoryName().contains("\u7f57\u9a6c\u6746")){
                                itemLayersNmame = "\u53cc\u6746";
                            }
                            break;
                        case 3:
                            itemLayersNmame = "\u9700\u6838\u5b9e";
                            break;
                    }

                    itemInstallNmame = "";
                    switch (item.getOuterDoorOrderMeasure().getInstallationType()){
                        case 1:
                            itemInstallNmame = "\u9876\u88c5";
                            break;
                        case 2:
                            itemInstallNmame = "\u4fa7\u88c5";
                            break;
                        case 3:
                            itemInstallNmame = "\u4e24\u5934\u88c5";
                            break;
                        case 4:
                            itemInstallNmame = "\u5df2\u5b89\u88c5";
                            break;
                        case 5:
                            itemInstallNmame = "\u65e0\u6cd5\u5b89\u88c5";
                            break;
                    }
                    itemKaiHeNmame = "\u5355\u5f00";
                    // Uses codes 1–4, where 3 and 4 give the pull labels directly, with no
                    // industry or category condition.
                    switch (item.getOuterDoorOrderMeasure().getKaiHe()){
                        case 1:
                            itemKaiHeNmame = "\u5355\u5f00";
                            break;
                        case 2:
                            itemKaiHeNmame = "\u53cc\u5f00";
                            break;
                        case 3:
                            itemKaiHeNmame = "\u5de6\u62c9";
                            break;
                        case 4:
                            itemKaiHeNmame = "\u53f3\u62c9";
                            break;
                    }
                    // Prefixes the joined outer summary with a fixed label; the width and height
                    // lines below get their own fixed prefix.
                    holder.mTvMeasureInfo2.setText("\u98d8\u7a97\u5916:"+joinInfo(item.getOuterDoorOrderMeasure().getCategoryName(), itemLayersNmame, itemInstallNmame, itemKaiHeNmame));
                    holder.mTvWidth2.setText(String.format("\u98d8\u7a97\u5916\u5bbd\u5ea6:%sCM(%s)", CommonUtils.getFormatNum(item.getOuterDoorOrderMeasure().getWidth()),item.getOuterDoorOrderMeasure().getWidthTag()));
                    if(item.getOuterDoorOrderMeasure().getBoomLength()==1){
                        holder.mTvWidth2.setText(String.format("\u98d8\u7a97\u5916\u5bbd\u5ea6:%sCM(%s,\u542b\u540a\u81c2\u957f\u5ea68\u5398\u7c73)", CommonUtils.getFormatNum(item.getOuterDoorOrderMeasure().getWidth()),item.getOuterDoorOrderMeasure().getWidthTag()));
                    }else if(item.getOuterDoorOrderMeasure().getBoomLength()==2){
                        holder.mTvWidth2.setText(String.format("\u98d8\u7a97\u5916\u5bbd\u5ea6:%sCM(%s,\u4e0d\u542b\u540a\u81c2\u957f\u5ea68\u5398\u7c73)", CommonUtils.getFormatNum(item.getOuterDoorOrderMeasure().getWidth()),item.getOuterDoorOrderMeasure().getWidthTag()));
                    }
                    holder.mTvHeight2.setText(String.format("\u98d8\u7a97\u5916\u9ad8\u5ea6:%sCM(%s)", CommonUtils.getFormatNum(item.getOuterDoorOrderMeasure().getHeight()),item.getOuterDoorOrderMeasure().getHeightTag()));
                }
            }
        }
        // Status and upload views are shown together only for cached records.
        if(item.isCache()){
            holder.mTvState.setVisibility(View.VISIBLE);
            holder.mTvUpload.setVisibility(View.VISIBLE);
        }else {
            holder.mTvState.setVisibility(View.GONE);
            holder.mTvUpload.setVisibility(View.GONE);
        }
        if(mUploadClickLitener!=null){
            // Reports the upload view and the bind-time position through a listener separate from
            // the row click.
            holder.mTvUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUploadClickLitener.onItemClick(holder.mTvUpload,position);
                }
            });
        }
        String itemImgUrl = CommonUtils.getTaskImgFirst(item.getImg());
        if(!itemImgUrl.contains("http")){
            itemImgUrl = "file://" + itemImgUrl;
        }
        Uri uri = Uri.parse(itemImgUrl);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(300, 300))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(holder.mMeasureImg.getController())
                .setImageRequest(request)
                .build();
        holder.mMeasureImg.setController(controller);

        // Shows position 0 as "1".
        holder.mTvNo.setText(String.valueOf(position + 1));
    }

    /**
     * Joins the non-empty parts with "|" and puts no separator before the first one, so ("", "A",
     * null-like empty, "B") gives "A|B" and all-empty input gives "".
     */
    private String joinInfo(String... infos) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < infos.length; i++) {
            if (!StringUtils.isStringEmpty(infos[i])) {
                if (sb.length() > 0) {
                    sb.append("|");
                }
                sb.append(infos[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so it follows the slot rather than the record and
        // changes when records are inserted or removed.
        return position;
    }


    /**
     * Looks up each child view once per inflated layout so that binding does not repeat
     * findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mSpaceName,mTvState,mTvUpload;
        TextView mTime, mTvMeasureInfo1, mTvMeasureInfo2, mTvWidth1, mTvWidth2, mTvHeight1, mTvHeight2, mTvNo;
        SimpleDraweeView mMeasureImg;

        /**
         * 方法名 ： MyViewHolder()
         * 备注说明 ：  列表视图中用到的控件在此处绑定
         **/
        MyViewHolder(View view) {
            super(view);

            mSpaceName = (TextView) view.findViewById(R.id.tv_space_name);
            mTvState = (TextView) view.findViewById(R.id.tv_state);
            mTvUpload = (TextView) view.findViewById(R.id.tv_upload);
            mTime = (TextView) view.findViewById(R.id.tv_record_measure_time);
            mTvMeasureInfo1 = (TextView) view.findViewById(R.id.tv_measure_info1);
            mTvMeasureInfo2 = (TextView) view.findViewById(R.id.tv_measure_info2);
            mTvWidth1 = (TextView) view.findViewById(R.id.tv_width1);
            mTvWidth2 = (TextView) view.findViewById(R.id.tv_width2);
            mTvHeight1 = (TextView) view.findViewById(R.id.tv_height1);
            mTvHeight2 = (TextView) view.findViewById(R.id.tv_height2);
            mTvNo = (TextView) view.findViewById(R.id.tv_no);
            mMeasureImg = (SimpleDraweeView) view.findViewById(R.id.sdv_measure_img);
        }
    }
    /**
     * item点击监听
     */
    public interface OnItemClickLitener
    {
        /**
         * Receives the row's itemView and the position captured when that row was bound.
         */
        void onItemClick(View view , int position);
    }
    /**
     * 补传点击监听
     */
    public interface OnUploadClickLitener
    {
        /**
         * Receives the upload view rather than the whole row, with the bind-time position.
         */
        void onItemClick(View view, int position);
    }

}
