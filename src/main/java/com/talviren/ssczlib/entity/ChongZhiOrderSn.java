package com.talviren.ssczlib.entity;

/**
 * Order number of a manual recharge.
 */
public class ChongZhiOrderSn {
    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }
}
