/*
 * Built by the caller through setters only, with no getters, so its fields are read solely by JSON
 * serialization into the "process" parameter, one bean for each product row.
 */
package com.synovo.fitter.bean;

import java.util.List;

/**
 * One product row of a LVMI after-sales application, sent as JSON in the "process" parameter.
 */
public class LvmiApplyBean {
    private String productDetailId;
    private String goodsId;
    /**
     * Each id field has a names field beside it, faultIds with faultNames and methodIds with
     * methodNames, and all four are plain strings.
     */
    private String faultIds;
    private String faultNames;
    private String methodIds;
    private String methodNames;
    /**
     * Materials used on this row, each a LvmiMaterialsBean serialized nested inside this one.
     */
    private List<LvmiMaterialsBean> materials;

    public void setProductDetailId(String productDetailId) {
        this.productDetailId = productDetailId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setFaultIds(String faultIds) {
        this.faultIds = faultIds;
    }

    public void setFaultNames(String faultNames) {
        this.faultNames = faultNames;
    }

    public void setMethodIds(String methodIds) {
        this.methodIds = methodIds;
    }

    public void setMethodNames(String methodNames) {
        this.methodNames = methodNames;
    }

    public void setMaterials(List<LvmiMaterialsBean> materials) {
        this.materials = materials;
    }
}
