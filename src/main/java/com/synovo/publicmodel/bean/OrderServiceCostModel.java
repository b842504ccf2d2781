/*
 * Holds a server reply listing an order's fee items, each a type name and an amount.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * The fee items of an order, amounts in fen.
 */
public class OrderServiceCostModel {
    private String code;
    private String message;
    private List<OrderServiceCost> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderServiceCost> getContext() {
        return context;
    }

    public static class OrderServiceCost {
        private String typeName;
        /**
         * An int in fen: 12345 fen is 123.45 yuan, and the int range caps one item at
         * 21,474,836.47 yuan.
         */
        private int cost;

        public String getTypeName() {
            return typeName;
        }

        public int getCost() {
            return cost;
        }
    }
}
