/*
 * The outer class has no fields and only holds OrderGoodsBean. One bean type covers goods from
 * several sources, so for any given good most fields are unset, and attr nests the same type for
 * the good's attributes. The LVMI block holds the worker's chosen fault, method, optional material
 * and SN code as plain fields with setters. lvmiFaultBeans can hold a list of LvmiFaultBean
 * options alongside those choices.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holder of OrderGoodsBean, the goods of an order.
 */
public class OrderGoodsModel {

    /**
     * A good of an order (a product, a Tmall auction item, a LVMI item), or one of its attributes
     * in attr (attrName under parentAttrName). The LVMI fault, method, material and SN fields are
     * filled in by the worker when applying for completion.
     */
    public static class OrderGoodsBean implements Serializable {
        /**
         * Several name and id fields sit side by side (goodsName, productName, auctionName). The
         * bean does not pick one, so display code has to choose whichever is non-null.
         */
        private String goodsId;
        private String goodsName;
        private String productName;
        private String productDetailId;
        private String productModel;
        private String categoryName;
        private String typeName;
        private String brand;
        private String tpId;
        private String auctionName;
        private String auctionLm;
        private String sellerNick;
        private String parentBizOrderId;
        /**
         * num, number and buyAmount are three separate int counts with no link between them in
         * this class; each reads 0 when the server omits it.
         */
        private int num;
        private int number;
        private int buyAmount;
        /**
         * installNum is a String, unlike the int counts above, so it is passed on as text.
         */
        private String installNum;
        /**
         * width and pm are doubles, while heightOrPm, wallSpecs and flowerDistance are Strings,
         * the same text form that MeasureWallBean uses.
         */
        private double width;
        private double pm;
        /**
         * heightOrPm, wallSpecs and wallSpecsName have setters, so a measure entered on the device
         * can be written back into the good.
         */
        private String heightOrPm;
        private String wallSpecs;
        private String wallSpecsName;
        private String flowerDistance;
        private String basalLaminaName;
        private String course;
        private String courseUrl;
        private String enclosure;
        private String imgs;
        /**
         * attrName and parentAttrName describe an attribute entry. On the good itself they stay
         * unset, and its attributes are the elements of attr.
         */
        private String attrName;
        private String parentAttrName;
        /**
         * attr nests OrderGoodsBean, so each attribute entry reuses the whole good type with most
         * fields empty.
         */
        private List<OrderGoodsBean> attr;
        /**
         * The fields from faultCode to snState hold the chosen values with setters, so the
         * selection stays on the good independently of the option list in lvmiFaultBeans.
         */
        private String faultCode;
        private String faultName;
        private String methodCode;
        private String methodName;
        /**
         * As in LvmiFaultBean, a value of 1 means the chosen method needs a material, so bomCode
         * and bomName only matter then.
         */
        private int useMaterial;
        /**
         * bomCode can be set but not read back through this class.
         */
        private String bomCode;
        private String bomName;
        private String snCode;
        /**
         * A value of 1 means the material needs an SN code, which then goes in snCode.
         */
        private int snState;
        /**
         * The list of LvmiFaultBean entries for this good; setLvmiFaultBeans replaces the
         * reference and does not merge with the old list.
         */
        private List<LvmiFaultBean> lvmiFaultBeans;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDetailId() {
            return productDetailId;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getBrand() {
            return brand;
        }

        public String getTpId() {
            return tpId;
        }

        public String getAuctionName() {
            return auctionName;
        }

        public String getAuctionLm() {
            return auctionLm;
        }

        public String getSellerNick() {
            return sellerNick;
        }

        public String getParentBizOrderId() {
            return parentBizOrderId;
        }

        public int getNum() {
            return num;
        }

        public int getNumber() {
            return number;
        }

        public int getBuyAmount() {
            return buyAmount;
        }

        public String getInstallNum() {
            return installNum;
        }

        public double getWidth() {
            return width;
        }

        public double getPm() {
            return pm;
        }

        public String getHeightOrPm() {
            return heightOrPm;
        }

        public void setHeightOrPm(String heightOrPm) {
            this.heightOrPm = heightOrPm;
        }

        public String getWallSpecs() {
            return wallSpecs;
        }

        public void setWallSpecs(String wallSpecs) {
            this.wallSpecs = wallSpecs;
        }

        public String getWallSpecsName() {
            return wallSpecsName;
        }

        public void setWallSpecsName(String wallSpecsName) {
            this.wallSpecsName = wallSpecsName;
        }

        public String getFlowerDistance() {
            return flowerDistance;
        }

        public String getBasalLaminaName() {
            return basalLaminaName;
        }

        public String getCourse() {
            return course;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public String getEnclosure() {
            return enclosure;
        }

        public String getImgs() {
            return imgs;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getParentAttrName() {
            return parentAttrName;
        }

        public List<OrderGoodsBean> getAttr() {
            return attr;
        }

        public String getFaultCode() {
            return faultCode;
        }

        /**
         * Setting a new fault leaves the method, material and SN fields unchanged; a caller that
         * changes the fault has to reset them if they no longer apply.
         */
        public void setFaultCode(String faultCode) {
            this.faultCode = faultCode;
        }

        public String getFaultName() {
            return faultName;
        }

        public void setFaultName(String faultName) {
            this.faultName = faultName;
        }

        public String getMethodCode() {
            return methodCode;
        }

        public void setMethodCode(String methodCode) {
            this.methodCode = methodCode;
        }

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public int getUseMaterial() {
            return useMaterial;
        }

        /**
         * Setting useMaterial to 0 does not clear bomCode, bomName or snCode; they keep their
         * earlier values.
         */
        public void setUseMaterial(int useMaterial) {
            this.useMaterial = useMaterial;
        }

        public void setBomCode(String bomCode) {
            this.bomCode = bomCode;
        }

        public String getBomName() {
            return bomName;
        }

        public void setBomName(String bomName) {
            this.bomName = bomName;
        }

        public String getSnCode() {
            return snCode;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public int getSnState() {
            return snState;
        }

        public void setSnState(int snState) {
            this.snState = snState;
        }

        public List<LvmiFaultBean> getLvmiFaultBeans() {
            return lvmiFaultBeans;
        }

        public void setLvmiFaultBeans(List<LvmiFaultBean> lvmiFaultBeans) {
            this.lvmiFaultBeans = lvmiFaultBeans;
        }
    }
}
