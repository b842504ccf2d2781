/*
 * Groups orders by delivery state, each group with its own count field: dispatch for goods out for
 * delivery and signed for goods received; entries reuse OrderModel.OrderBean.
 */
package com.synovo.fitter.bean;

import com.synovo.publicmodel.bean.OrderModel;
import java.util.List;

/**
 * Orders whose goods are out for delivery or signed for, with their counts.
 */
public class OrderExpressBean {
    /**
     * The counts are separate fields, so they can be shown without walking the lists.
     */
    private int dispatchCount;
    private int signedCount;
    private List<OrderModel.OrderBean> dispatchOrderList;
    private List<OrderModel.OrderBean> signedOrderList;

    public int getDispatchCount() {
        return dispatchCount;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public List<OrderModel.OrderBean> getDispatchOrderList() {
        return dispatchOrderList;
    }

    public List<OrderModel.OrderBean> getSignedOrderList() {
        return signedOrderList;
    }
}
