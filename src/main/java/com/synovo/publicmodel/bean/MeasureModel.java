/*
 * Carries one response of measurement data: a code and a message plus a list of MeasureBean
 * records. Each record is a flat set of window, curtain and installation values behind plain
 * accessors, with no logic of its own. When Gson reads the JSON, keys match field names, two
 * fields also accept an alternate key, and a missing key leaves an int at 0, a boolean at false
 * and a Long or String at null. Both classes are Serializable but declare no serialVersionUID, so
 * Java derives one from the class shape. Changing fields or non-private methods therefore stops
 * older serialized copies from reading back. A bean can hold further beans through measureSon and
 * outerDoorOrderMeasure.
 */
package com.synovo.publicmodel.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * This is a response wrapper holding a code and message with a list of measurement beans under
 * "context". Serializable like MeasureBean, so the measure drafts can be kept with SerializerUtils.
 */
public class MeasureModel implements Serializable {
    /**
     * Builds a brace-wrapped text of the three fields. Code and message go inside single quotes,
     * and context is rendered through List.toString, which calls each MeasureBean.toString in
     * turn. Nulls print as the word null. For example, a model with code "200", no message and an
     * empty list prints {code='200', message='null', context=[]}, and a null list prints
     * context=null without quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", context=" + context +
                '}';
    }

    /**
     * Stays null when the response carries no code. Nothing here checks or converts it, so callers
     * see the raw string.
     */
    private String code;
    private String message;
    /**
     * Public as well as reachable through getContext and setContext, so it can be replaced
     * directly. The getter returns the stored list and the setter stores the one it is given, with
     * no copying either way, so a change to a list obtained here shows up in this model. Under
     * Java serialization the runtime list object must itself be serializable, which the declared
     * List type does not ensure.
     */
    public List<MeasureBean> context;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MeasureBean> getContext() {
        return context;
    }

    public void setContext(List<MeasureBean> context) {
        this.context = context;
    }

    /**
     * One measurement record. Ints and booleans cannot express "not sent", so a 0 or false may be
     * either a real value or an absent key; only the Long fields tell the two apart, by null.
     * Every setter stores its argument as given, with no range, sign or null check.
     */
    public static class MeasureBean implements Serializable {

        /**
         * id is held as a String while userId, industryId and the category ids are Long. Gson
         * reads a JSON number into a String without complaint, but non-numeric text aimed at a
         * Long field makes it throw JsonSyntaxException.
         */
        private String id;
        private String orderDetailsId;
        /**
         * Both timestamps are Long and stay null when absent. This class stores them unchanged and
         * applies no unit or time zone.
         */
        private Long gmtCreated;
        private Long gmtModified;
        private Long userId;
        /**
         * From here on most options are plain int codes. The class defines no constants or checks
         * for them, so any int, including negatives, is accepted and kept.
         */
        private int status;
        private String measureName;
        private int measureType;
        private int windowType;
        private int bayWindowType;
        private String windowSize;
        private Long categoryId;
        private Long categorySonId;
        private String categoryName;
        private Long industryId;
        private int curtainBox;
        private int plasterLine;
        private int boxWidth;
        private int boxHeight;
        private int installationType;
        private String installationSurface;
        /**
         * Its setter sits well below the toString method and its getter near the end of the class,
         * far from this declaration; both act on this one field.
         */
        private int greaterThanFourHundredFiveCMInstallation;
        private int fieldElevation;
        private int installationHeight;
        private String installationSurfaceName;
        private int groundHeight;
        private int layers;
        private int installationLocation;
        private int driveType;
        private int windowToXHeight;
        private int width;
        private String widthTag;
        private int height;
        private String heightTag;
        private int windowCurtain;
        private int baleSide;
        private int waveWindowPad;
        private int inOpenWindow;
        private int powerLine;
        /**
         * kaiHe and the later kaiHeChild, kaiHeOneSide, kaiHeTwoSide, kaiHeChildOneSide and
         * kaiHeChildTwoSide are six independent ints. Nothing in this class keeps them consistent,
         * and toString prints only kaiHe and kaiHeChild.
         */
        private int kaiHe;
        private int boomLength;
        private String remark;
        private String img;
        private int number;
        private String measureImg;
        private String handPaintedImg;
        private String detail;
        private String fullWallMeasure;
        private Long parentId;
        /**
         * A nested bean of the same type. Gson and Java serialization both descend into it, and
         * toString prints it in full inside the parent, so each level of nesting adds a complete
         * brace block to the output.
         */
        private MeasureBean measureSon;
        /**
         * Gson keys on field names, so these three travel as isEdit, isCache and isCopy, even
         * though their accessors are isEdit()/setEdit() and the like. A JavaBeans-based tool would
         * instead see properties named edit, cache and copy.
         */
        private boolean isEdit;
        private boolean isCache;
        private int layerChild;
        private int kaiHeChild;
        private int installationTypeChild;
        private boolean isCopy;
        //测量数据警告
        private boolean measureDataWarn;
        //窗帘宽度
        private int cmWidth;
        //玻璃信息
        private String bbqk;
        //是否爬梯
        private int climbEquipment;
        //电机位置
        private int motorPosition;
        private int taobaoType;

        private int handleToGlass;
        /**
         * On read, Gson fills this field from either the glassDepth or the mglassDepth key, and on
         * write it always emits glassDepth. If one JSON object holds both keys, the value read
         * last is kept. handleToGlass above has no alternate key.
         */
        @SerializedName(value = "glassDepth", alternate = {"mglassDepth"})
        private int glassDepth;

        public int getHandleToGlass() {
            return handleToGlass;
        }

        public void setHandleToGlass(int handleToGlass) {
            this.handleToGlass = handleToGlass;
        }

        public int getGlassDepth() {
            return glassDepth;
        }

        public void setGlassDepth(int glassDepth) {
            this.glassDepth = glassDepth;
        }

        /**
         * frameTop, frameBottom and frameLeft match only their exact key names, unlike frameRight
         * below.
         */
        private int frameTop;
        private int frameBottom;
        private int frameLeft;
        /**
         * Read from frameRight or mwframeRight but written back only as frameRight. A round trip
         * through Gson therefore renames an incoming mwframeRight.
         */
        @SerializedName(value = "frameRight", alternate = {"mwframeRight"})
        private int frameRight;

        /**
         * handleHeight, handlePosition and hasHandle are separate ints. None of the handle or
         * frame values appears in toString.
         */
        private int handleHeight;
        private int handlePosition;
        private int hasHandle;

        /**
         * The field these accessors use is declared just below them. Java resolves fields anywhere
         * in the class body, so that order has no effect on behaviour.
         */
        public int getHasInstallSurface() {
            return hasInstallSurface;
        }

        public void setHasInstallSurface(int hasInstallSurface) {
            this.hasInstallSurface = hasInstallSurface;
        }

        //是否有安装面
        private int hasInstallSurface;

        public int getFrameTop() {
            return frameTop;
        }

        public void setFrameTop(int frameTop) {
            this.frameTop = frameTop;
        }

        public int getFrameBottom() {
            return frameBottom;
        }

        public void setFrameBottom(int frameBottom) {
            this.frameBottom = frameBottom;
        }

        public int getFrameLeft() {
            return frameLeft;
        }

        public void setFrameLeft(int frameLeft) {
            this.frameLeft = frameLeft;
        }

        public int getFrameRight() {
            return frameRight;
        }

        public void setFrameRight(int frameRight) {
            this.frameRight = frameRight;
        }

        public int getHandleHeight() {
            return handleHeight;
        }

        public void setHandleHeight(int handleHeight) {
            this.handleHeight = handleHeight;
        }

        public int getHandlePosition() {
            return handlePosition;
        }

        public void setHandlePosition(int handlePosition) {
            this.handlePosition = handlePosition;
        }

        public int getHasHandle() {
            return hasHandle;
        }

        public void setHasHandle(int hasHandle) {
            this.hasHandle = hasHandle;
        }

        public int getBoomLength() {
            return boomLength;
        }

        public void setBoomLength(int boomLength) {
            this.boomLength = boomLength;
        }

        public int getMotorPosition() {
            return motorPosition;
        }

        public void setMotorPosition(int motorPosition) {
            this.motorPosition = motorPosition;
        }

        public Long getIndustryId() {
            return industryId;
        }

        public void setIndustryId(Long industryId) {
            this.industryId = industryId;
        }


        public int getTaobaoType() {
            return taobaoType;
        }

        public void setTaobaoType(int taobaoType) {
            this.taobaoType = taobaoType;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * getLayerChild and setLayerChild are split apart by the cmWidth and bbqk accessors, but
         * they read and write the same field.
         */
        public int getLayerChild() {
            return layerChild;
        }

        public int getCmWidth() {
            return cmWidth;
        }

        public void setCmWidth(int cmWidth) {
            this.cmWidth = cmWidth;
        }

        public String getBbqk() {
            return bbqk;
        }

        public void setBbqk(String bbqk) {
            this.bbqk = bbqk;
        }

        public void setLayerChild(int layerChild) {
            this.layerChild = layerChild;
        }

        public int getKaiHeChild() {
            return kaiHeChild;
        }

        public void setKaiHeChild(int kaiHeChild) {
            this.kaiHeChild = kaiHeChild;
        }

        public int getInstallationTypeChild() {
            return installationTypeChild;
        }

        public void setInstallationTypeChild(int installationTypeChild) {
            this.installationTypeChild = installationTypeChild;
        }

        /**
         * Named like JavaBeans boolean accessors. setEdit can assign the field without this.
         * because its parameter is called edit and does not shadow isEdit.
         */
        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public boolean isCache() {
            return isCache;
        }

        public void setCache(boolean cache) {
            isCache = cache;
        }

        public MeasureBean getMeasureSon() {
            return measureSon;
        }

        public void setMeasureSon(MeasureBean measureSon) {
            this.measureSon = measureSon;
        }

        public Long getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(Long gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public Long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(Long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderDetailsId() {
            return orderDetailsId;
        }

        public void setOrderDetailsId(String orderDetailsId) {
            this.orderDetailsId = orderDetailsId;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMeasureName() {
            return measureName;
        }

        public void setMeasureName(String measureName) {
            this.measureName = measureName;
        }

        public int getWindowType() {
            return windowType;
        }

        public void setWindowType(int windowType) {
            this.windowType = windowType;
        }

        public int getBayWindowType() {
            return bayWindowType;
        }

        public void setBayWindowType(int bayWindowType) {
            this.bayWindowType = bayWindowType;
        }

        public String getWindowSize() {
            return windowSize;
        }

        public void setWindowSize(String windowSize) {
            this.windowSize = windowSize;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getInstallationSurfaceName() {
            return installationSurfaceName;
        }

        public void setInstallationSurfaceName(String installationSurfaceName) {
            this.installationSurfaceName = installationSurfaceName;
        }

        /**
         * Like hasInstallSurface, the field is declared after its accessors. toString prints it
         * next to width.
         */
        public int getFrameInstallWidth() {
            return frameInstallWidth;
        }

        public void setFrameInstallWidth(int frameInstallWidth) {
            this.frameInstallWidth = frameInstallWidth;
        }

        //边框安装的宽度
        private int frameInstallWidth;

        public int getMeasureType() {
            return measureType;
        }

        public void setMeasureType(int measureType) {
            this.measureType = measureType;
        }

        public int getCurtainBox() {
            return curtainBox;
        }

        public void setCurtainBox(int curtainBox) {
            this.curtainBox = curtainBox;
        }

        public int getPlasterLine() {
            return plasterLine;
        }

        public void setPlasterLine(int plasterLine) {
            this.plasterLine = plasterLine;
        }

        public int getBoxWidth() {
            return boxWidth;
        }

        public void setBoxWidth(int boxWidth) {
            this.boxWidth = boxWidth;
        }

        public int getBoxHeight() {
            return boxHeight;
        }

        public void setBoxHeight(int boxHeight) {
            this.boxHeight = boxHeight;
        }

        public int getInstallationType() {
            return installationType;
        }

        public void setInstallationType(int installationType) {
            this.installationType = installationType;
        }

        public String getInstallationSurface() {
            return installationSurface;
        }

        public void setInstallationSurface(String installationSurface) {
            this.installationSurface = installationSurface;
        }

        public int getGroundHeight() {
            return groundHeight;
        }

        public void setGroundHeight(int groundHeight) {
            this.groundHeight = groundHeight;
        }

        public int getLayers() {
            return layers;
        }

        public void setLayers(int layers) {
            this.layers = layers;
        }

        public int getInstallationLocation() {
            return installationLocation;
        }

        public void setInstallationLocation(int installationLocation) {
            this.installationLocation = installationLocation;
        }

        public int getDriveType() {
            return driveType;
        }

        public void setDriveType(int driveType) {
            this.driveType = driveType;
        }

        public int getWindowToXHeight() {
            return windowToXHeight;
        }

        public void setWindowToXHeight(int windowToXHeight) {
            this.windowToXHeight = windowToXHeight;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getWidthTag() {
            return widthTag;
        }

        public void setWidthTag(String widthTag) {
            this.widthTag = widthTag;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getHeightTag() {
            return heightTag;
        }

        public void setHeightTag(String heightTag) {
            this.heightTag = heightTag;
        }

        public int getWindowCurtain() {
            return windowCurtain;
        }

        public void setWindowCurtain(int windowCurtain) {
            this.windowCurtain = windowCurtain;
        }

        public int getBaleSide() {
            return baleSide;
        }

        public void setBaleSide(int baleSide) {
            this.baleSide = baleSide;
        }

        public int getWaveWindowPad() {
            return waveWindowPad;
        }

        public void setWaveWindowPad(int waveWindowPad) {
            this.waveWindowPad = waveWindowPad;
        }

        public int getInOpenWindow() {
            return inOpenWindow;
        }

        public void setInOpenWindow(int inOpenWindow) {
            this.inOpenWindow = inOpenWindow;
        }

        public int getPowerLine() {
            return powerLine;
        }

        public void setPowerLine(int powerLine) {
            this.powerLine = powerLine;
        }

        public int getKaiHe() {
            return kaiHe;
        }

        public void setKaiHe(int kaiHe) {
            this.kaiHe = kaiHe;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMeasureImg() {
            return measureImg;
        }

        public void setMeasureImg(String measureImg) {
            this.measureImg = measureImg;
        }

        public String getHandPaintedImg() {
            return handPaintedImg;
        }

        public void setHandPaintedImg(String handPaintedImg) {
            this.handPaintedImg = handPaintedImg;
        }

        public Long getCategorySonId() {
            return categorySonId;
        }

        public void setCategorySonId(Long categorySonId) {
            this.categorySonId = categorySonId;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getFullWallMeasure() {
            return fullWallMeasure;
        }

        public void setFullWallMeasure(String fullWallMeasure) {
            this.fullWallMeasure = fullWallMeasure;
        }

        public Long getParentId() {
            return parentId;
        }

        public void setParentId(Long parentId) {
            this.parentId = parentId;
        }

        /**
         * Prints only the fields chained here, from id through isCache, in this order. Anything
         * not in the chain is left out, such as the frame, handle, glass, convex and finished-add
         * values, merchantPhone and outerDoorOrderMeasure. Strings are quoted and nulls print as
         * null, so a fresh bean shows id='null', gmtCreated=null, status=0 and, at the end,
         * measureSon=null.
         */
        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", orderDetailsId='" + orderDetailsId + '\'' +
                    ", gmtCreated=" + gmtCreated +
                    ", gmtModified=" + gmtModified +
                    ", userId=" + userId +
                    ", status=" + status +
                    ", measureName='" + measureName + '\'' +
                    ", measureType=" + measureType +
                    ", windowType=" + windowType +
                    ", bayWindowType=" + bayWindowType +
                    ", windowSize='" + windowSize + '\'' +
                    ", categoryId=" + categoryId +
                    ", categorySonId=" + categorySonId +
                    ", categoryName='" + categoryName + '\'' +
                    ", curtainBox=" + curtainBox +
                    ", plasterLine=" + plasterLine +
                    ", boxWidth=" + boxWidth +
                    ", boxHeight=" + boxHeight +
                    ", installationType=" + installationType +
                    ", installationSurface='" + installationSurface + '\'' +
                    ", installationSurfaceName='" + installationSurfaceName + '\'' +
                    ", groundHeight=" + groundHeight +
                    ", layers=" + layers +
                    ", installationLocation=" + installationLocation +
                    ", driveType=" + driveType +
                    ", layerChild=" + layerChild +
                    ", kaiHeChild=" + kaiHeChild +
                    ", installationTypeChild=" + installationTypeChild +
                    ", windowToXHeight=" + windowToXHeight +
                    ", width=" + width +
                    ", frameInstallWidth=" + frameInstallWidth +
                    ", widthTag='" + widthTag + '\'' +
                    ", height=" + height +
                    ", heightTag='" + heightTag + '\'' +
                    ", windowCurtain=" + windowCurtain +
                    ", baleSide=" + baleSide +
                    ", waveWindowPad=" + waveWindowPad +
                    ", inOpenWindow=" + inOpenWindow +
                    ", powerLine=" + powerLine +
                    ", kaiHe=" + kaiHe +
                    ", boomLength=" + boomLength +
                    ", remark='" + remark + '\'' +
                    ", img='" + img + '\'' +
                    ", measureImg='" + measureImg + '\'' +
                    ", handPaintedImg='" + handPaintedImg + '\'' +
                    ", detail='" + detail + '\'' +
                    ", fullWallMeasure='" + fullWallMeasure + '\'' +
                    ", parentId=" + parentId +
                    ", measureSon=" + measureSon +
                    ", isEdit=" + isEdit +
                    ", isCache=" + isCache +
                    '}';
        }

        /**
         * boxWidthLeft and boxWidthRight are stored beside boxWidth with no link to it. Nothing
         * here adds the two sides together or checks them against boxWidth.
         */
        public int getBoxWidthLeft() {
            return boxWidthLeft;
        }

        public void setBoxWidthLeft(int boxWidthLeft) {
            this.boxWidthLeft = boxWidthLeft;
        }

        public int getBoxWidthRight() {
            return boxWidthRight;
        }

        public void setBoxWidthRight(int boxWidthRight) {
            this.boxWidthRight = boxWidthRight;
        }

        private int boxWidthLeft;
        private int boxWidthRight;

        /**
         * Not printed by toString. Like the other measurement ints, it reads 0 when its key is
         * missing.
         */
        public int getHeightIncludeGrooveDepth() {
            return heightIncludeGrooveDepth;
        }

        public void setHeightIncludeGrooveDepth(int heightIncludeGrooveDepth) {
            this.heightIncludeGrooveDepth = heightIncludeGrooveDepth;
        }

        private int heightIncludeGrooveDepth; //竹帘卷筒-窗框夹缝式(框内安装)-凹槽的深度

        /**
         * isBackCache() and setBackCache follow the same naming as isEdit, so Gson uses the key
         * isBackCache.
         */
        public boolean isBackCache() {
            return isBackCache;
        }

        public void setBackCache(boolean backCache) {
            isBackCache = backCache;
        }

        private boolean isBackCache;//标记返回按钮回收数据状态

        /**
         * Setter for a field whose getter sits much further down, next to merchantPhone; both
         * touch the same int.
         */
        public void setGreaterThanFourHundredFiveCMInstallation(int greaterThanFourHundredFiveCMInstallation) {
            this.greaterThanFourHundredFiveCMInstallation = greaterThanFourHundredFiveCMInstallation;
        }

        /**
         * prepareLadder and climbEquipment are separate int fields. The class never compares or
         * combines them.
         */
        public int getPrepareLadder() {
            return prepareLadder;
        }

        public void setPrepareLadder(int prepareLadder) {
            this.prepareLadder = prepareLadder;
        }

        private int prepareLadder;//是否提前准备好爬梯
        private int kaiHeOneSide;
        private int kaiHeTwoSide;

        public int getKaiHeChildTwoSide() {
            return kaiHeChildTwoSide;
        }

        public void setKaiHeChildTwoSide(int kaiHeChildTwoSide) {
            this.kaiHeChildTwoSide = kaiHeChildTwoSide;
        }

        /**
         * These two fields are declared near the top with the other installation values, and only
         * their accessors live here. Neither is printed by toString.
         */
        public int getFieldElevation() {
            return fieldElevation;
        }

        public void setFieldElevation(int fieldElevation) {
            this.fieldElevation = fieldElevation;
        }

        public int getInstallationHeight() {
            return installationHeight;
        }

        public void setInstallationHeight(int installationHeight) {
            this.installationHeight = installationHeight;
        }

        private int kaiHeChildTwoSide;

        public int getExistDreamCurtainSuperWide() {
            return existDreamCurtainSuperWide;
        }

        public void setExistDreamCurtainSuperWide(int existDreamCurtainSuperWide) {
            this.existDreamCurtainSuperWide = existDreamCurtainSuperWide;
        }

        private int existDreamCurtainSuperWide;

        public int getCurtainRollerGap() {
            return curtainRollerGap;
        }

        public void setCurtainRollerGap(int curtainRollerGap) {
            this.curtainRollerGap = curtainRollerGap;
        }

        private int curtainRollerGap;

        /**
         * The getter is named isCheckDataIsDuplicated because the field is boolean. Unlike isEdit,
         * the field has no is prefix, so Gson and JavaBeans tools agree on the name
         * checkDataIsDuplicated.
         */
        public boolean isCheckDataIsDuplicated() {
            return checkDataIsDuplicated;
        }

        public void setCheckDataIsDuplicated(boolean checkDataIsDuplicated) {
            this.checkDataIsDuplicated = checkDataIsDuplicated;
        }

        public int getKaiHeOneSide() {
            return kaiHeOneSide;
        }

        public void setKaiHeOneSide(int kaiHeOneSide) {
            this.kaiHeOneSide = kaiHeOneSide;
        }

        public int getKaiHeTwoSide() {
            return kaiHeTwoSide;
        }

        public void setKaiHeTwoSide(int kaiHeTwoSide) {
            this.kaiHeTwoSide = kaiHeTwoSide;
        }

        private boolean checkDataIsDuplicated;

        /**
         * Both values are kept exactly as set. Since a missing key also yields 0, a caller reading
         * 0 cannot tell "not sent" from a real 0.
         */
        public int getElectricBendRailsLocation() {
            return electricBendRailsLocation;
        }

        public void setElectricBendRailsLocation(int electricBendRailsLocation) {
            this.electricBendRailsLocation = electricBendRailsLocation;
        }

        public int getExistClingGypsumLineInstall() {
            return existClingGypsumLineInstall;
        }

        public void setExistClingGypsumLineInstall(int existClingGypsumLineInstall) {
            this.existClingGypsumLineInstall = existClingGypsumLineInstall;
        }

        private int electricBendRailsLocation; //电动弯轨轨道是否在中间安装
        private int existClingGypsumLineInstall; //是否存在贴到石膏线安装的情况

        public int getBayWindowCushionThickness() {
            return bayWindowCushionThickness;
        }

        public void setBayWindowCushionThickness(int bayWindowCushionThickness) {
            this.bayWindowCushionThickness = bayWindowCushionThickness;
        }

        private int bayWindowCushionThickness;//飘窗坐垫厚度

        /**
         * The getter for informOwnerFlag is separated from its setter by the romanRodOfCrewCutType
         * accessors. Each pair still maps one-to-one onto its own field.
         */
        public int getInformOwnerFlag() {
            return informOwnerFlag;
        }

        public int getRomanRodOfCrewCutType() {
            return romanRodOfCrewCutType;
        }

        public void setRomanRodOfCrewCutType(int romanRodOfCrewCutType) {
            this.romanRodOfCrewCutType = romanRodOfCrewCutType;
        }

        public void setInformOwnerFlag(int informOwnerFlag) {
            this.informOwnerFlag = informOwnerFlag;
        }

        /**
         * The int field is itself named isInformContact, so the accessors are getIsInformContact
         * and setIsInformContact. The JSON key is isInformContact, and a JavaBeans tool also
         * reports the property as isInformContact.
         */
        public int getIsInformContact() {
            return isInformContact;
        }

        public void setIsInformContact(int isInformContact) {
            this.isInformContact = isInformContact;
        }

        /**
         * exitsConvexKnob with convexKnobLength, and isConvexTable with convexLength, form two
         * separate pairs of ints. Nothing here links a length to its presence value, or clears the
         * length when that value is 0.
         */
        public int getExitsConvexKnob() {
            return exitsConvexKnob;
        }

        public void setExitsConvexKnob(int exitsConvexKnob) {
            this.exitsConvexKnob = exitsConvexKnob;
        }

        public int getConvexKnobLength() {
            return convexKnobLength;
        }

        public void setConvexKnobLength(int convexKnobLength) {
            this.convexKnobLength = convexKnobLength;
        }

        /**
         * The four finished*Add values are stored one by one. They are never summed or applied to
         * width or height inside this class.
         */
        public int getFinishedLeftAdd() {
            return finishedLeftAdd;
        }

        public void setFinishedLeftAdd(int finishedLeftAdd) {
            this.finishedLeftAdd = finishedLeftAdd;
        }

        public int getFinishedRightAdd() {
            return finishedRightAdd;
        }

        public void setFinishedRightAdd(int finishedRightAdd) {
            this.finishedRightAdd = finishedRightAdd;
        }

        public int getFinishedUpAdd() {
            return finishedUpAdd;
        }

        public void setFinishedUpAdd(int finishedUpAdd) {
            this.finishedUpAdd = finishedUpAdd;
        }

        public int getFinishedDownAdd() {
            return finishedDownAdd;
        }

        public void setFinishedDownAdd(int finishedDownAdd) {
            this.finishedDownAdd = finishedDownAdd;
        }

        public int getInwardOpenWindowsHeight() {
            return inwardOpenWindowsHeight;
        }

        public void setInwardOpenWindowsHeight(int inwardOpenWindowsHeight) {
            this.inwardOpenWindowsHeight = inwardOpenWindowsHeight;
        }

        //通知业主标记
        private int informOwnerFlag;
        //剪刀轨罗马杆类型
        private int romanRodOfCrewCutType;
        //是否联系商家
        private int isInformContact;
        //是否存在凸台
        private int exitsConvexKnob;
        //凸台凸出长度
        private int convexKnobLength;
        //左侧安装脚料加量
        private int finishedLeftAdd;
        //右侧安装脚料加量
        private int finishedRightAdd;
        //往内开窗扇的高度
        private int inwardOpenWindowsHeight;
        //洞口中是否有砖凸台
        private int isConvexTable;
        //凸台深度
        private int convexLength;

        public int getIsConvexTable() {
            return isConvexTable;
        }

        public void setIsConvexTable(int isConvexTable) {
            this.isConvexTable = isConvexTable;
        }

        public int getConvexLength() {
            return convexLength;
        }

        public void setConvexLength(int convexLength) {
            this.convexLength = convexLength;
        }

        //窗编号
        private String windowCode;

        /**
         * A String with no format check, left out of toString.
         */
        public String getWindowCode() {
            return windowCode;
        }

        public void setWindowCode(String windowCode) {
            this.windowCode = windowCode;
        }

        //上面加量
        private int finishedUpAdd;
        //下面加量
        private int finishedDownAdd;
        //滑轮个数/鸡眼个数
        private int pulleysOrRingsNums;

        /**
         * A single int count. A missing key reads as 0, the same as an explicit zero.
         */
        public int getPulleysOrRingsNums() {
            return pulleysOrRingsNums;
        }

        public void setPulleysOrRingsNums(int pulleysOrRingsNums) {
            this.pulleysOrRingsNums = pulleysOrRingsNums;
        }

        /**
         * Paired like isEdit: isCopy() and setCopy(boolean) act on the isCopy field declared near
         * the top.
         */
        public boolean isCopy() {
            return isCopy;
        }

        public void setCopy(boolean copy) {
            isCopy = copy;
        }

        /**
         * A free-form String, stored as given and left out of toString.
         */
        public String getGlassAllMetope() {
            return glassAllMetope;
        }

        public void setGlassAllMetope(String glassAllMetope) {
            this.glassAllMetope = glassAllMetope;
        }

        private String glassAllMetope;//全屋玻璃窗测量的夹层柱子尺寸


        /**
         * A second nested bean, carried the same way as measureSon by Gson and Java serialization.
         * toString leaves it out, so none of its content shows in the printed text.
         */
        public MeasureBean getOuterDoorOrderMeasure() {
            return outerDoorOrderMeasure;
        }

        public int getPullCloseType() {
            return pullCloseType;
        }

        public void setPullCloseType(int pullCloseType) {
            this.pullCloseType = pullCloseType;
        }

        public void setOuterDoorOrderMeasure(MeasureBean outerDoorOrderMeasure) {
            this.outerDoorOrderMeasure = outerDoorOrderMeasure;
        }

        private MeasureBean outerDoorOrderMeasure;
        private int pullCloseType;

        /**
         * measureDataWarn has no is prefix on the field, so the accessor isMeasureDataWarn and the
         * JSON key measureDataWarn line up as one property.
         */
        public boolean isMeasureDataWarn() {
            return measureDataWarn;
        }

        public void setMeasureDataWarn(boolean measureDataWarn) {
            this.measureDataWarn = measureDataWarn;
        }

        public int getClimbEquipment() {
            return climbEquipment;
        }

        public void setClimbEquipment(int climbEquipment) {
            this.climbEquipment = climbEquipment;
        }

        /**
         * Stored as a plain String with no format handling.
         */
        public String getMerchantPhone() {
            return merchantPhone;
        }

        public void setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
        }

        /**
         * Getter matching the setter declared earlier, next to prepareLadder.
         */
        public int getGreaterThanFourHundredFiveCMInstallation() {
            return greaterThanFourHundredFiveCMInstallation;
        }

        private String merchantPhone; //商家电话

        /**
         * A String, unlike the int-coded options around it, so it carries text rather than a
         * numeric code.
         */
        public String getCordFabricType() {
            return cordFabricType;
        }

        public void setCordFabricType(String cordFabricType) {
            this.cordFabricType = cordFabricType;
        }

        private String cordFabricType; //十字轨机械翻绳纱帘

        /**
         * Another of the six independent kaiHe ints. Like kaiHeOneSide and kaiHeChildTwoSide, it
         * is not printed by toString.
         */
        public int getKaiHeChildOneSide() {
            return kaiHeChildOneSide;
        }

        public void setKaiHeChildOneSide(int kaiHeChildOneSide) {
            this.kaiHeChildOneSide = kaiHeChildOneSide;
        }

        private int kaiHeChildOneSide;
    }
}
