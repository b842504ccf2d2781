/*
 * Carries one order's measurement data: the order number and business type, a measure-sheet page
 * address, manuscript entries as strings, and the measure records. It is read-only, with getters
 * only.
 */
package com.synovo.fitter.bean;

import com.synovo.publicmodel.bean.MeasureModel;
import java.util.List;

/**
 * An order's measure records with the manuscripts and the measure sheet page.
 */
public class OrderMeasureListBean {
    private String orderNum;
    private int orderBusinessType;
    /**
     * The field name is spelled as it stands here. A deserializer that matches by field name needs
     * this exact spelling.
     */
    private String orderMeausreUrl;
    private List<String> measureManuscript;
    /**
     * Reuses MeasureModel.MeasureBean from the shared model package, so the records share that
     * type with other screens.
     */
    private List<MeasureModel.MeasureBean> list;

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderBusinessType() {
        return orderBusinessType;
    }

    public String getOrderMeausreUrl() {
        return orderMeausreUrl;
    }

    public List<String> getMeasureManuscript() {
        return measureManuscript;
    }

    public List<MeasureModel.MeasureBean> getList() {
        return list;
    }
}
