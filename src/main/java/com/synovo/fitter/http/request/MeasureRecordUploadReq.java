/*
 * Uploads one measurement record for a task, covering window, space, product, surface and
 * installation details, images and a detail string, plus the session token. The constructor turns
 * every numeric argument into text and puts all sixteen values into params. getResult parses the
 * server reply into a MeasureRecordUploadResp.
 */
package com.synovo.fitter.http.request;

import com.synovo.fitter.api.ApiEndpoint;
import com.synovo.fitter.http.response.MeasureRecordUploadResp;
import com.briretor.datalib.net.LocalException;
import com.briretor.datalib.net.client.BaseRequest;
import com.briretor.datalib.util.AppLogger;

import org.json.JSONObject;

public class MeasureRecordUploadReq extends BaseRequest<MeasureRecordUploadResp> {
    public static final String TAG = MeasureRecordUploadReq.class.getSimpleName();

    /**
     * The argument order differs from the order params are filled, so callers must match arguments
     * by position in this signature; several neighbouring ints share a type and can be swapped
     * without a compile error.
     */
    public MeasureRecordUploadReq(String taskId,
                                  int windowType,
                                  int bayWindowType,
                                  int curtainBox,
                                  int plasterLine,
                                  String spaceName,
                                  long productId,
                                  String installationType,
                                  int boxWidth,
                                  int groundHeight,
                                  String remark,
                                  long surfaceType,
                                  String imgs,
                                  String measureImg,
                                  String detail,
                                  String _tk) {
        super(ApiEndpoint.ORDER_MEASURE_RECORD_ADD.getUrl());

        try {
            params.put("taskId", taskId);
            // Each numeric field becomes decimal text, e.g. windowType 2 becomes "2" and
            // curtainBox 0 becomes "0".
            params.put("windowType", "" + windowType); //窗户位置
            params.put("_tk", _tk);
            params.put("bayWindowType", "" + bayWindowType);//窗户类型
            params.put("curtainBox", "" + curtainBox); //是否有窗帘盒
            params.put("plasterLine", "" + plasterLine);//是否有石膏线
            // String fields such as spaceName, remark and imgs are sent as given, with no encoding
            // or length check here.
            params.put("spaceName", spaceName);//空间名称
            params.put("installationType", installationType);//安装方式
            params.put("remark", remark);//备注
            params.put("imgs", imgs);//图片字符串
            params.put("measureImg", measureImg);//型尺图图片地址
            params.put("detail", detail);//详细数据
            // surfaceType and productId are longs, so concatenation keeps their full value, e.g.
            // 9876543210 becomes "9876543210".
            params.put("surfaceType", "" + surfaceType);//面层id
            params.put("productId", "" + productId);//产品basicId
            params.put("boxWidth", "" + boxWidth);//窗户盒宽度
            params.put("groundHeight", "" + groundHeight);//窗户离地高度

        } catch (Exception e) {
            // If any put throws, the whole request fails to build, so no partly filled upload
            // object exists.
            throw new LocalException(e, "SERIALIZE_ERROR", 1001);
        }
    }

    @Override
    protected MeasureRecordUploadResp getResult(JSONObject result) {
        MeasureRecordUploadResp measureRecordUploadResp = null;
        try {
            // Parse errors are logged and produce a null result.
            measureRecordUploadResp = MeasureRecordUploadResp.deserialize(result);
        } catch (Exception e) {
            AppLogger.e(TAG, "MeasureRecordUploadResp deserialize failed.");
        }

        return measureRecordUploadResp;
    }
}
