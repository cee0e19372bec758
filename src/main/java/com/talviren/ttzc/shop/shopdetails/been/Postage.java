/*
 * Plain holder for a postage rule's starting weight and starting price, with no checks on either
 * value.
 */
package com.talviren.ttzc.shop.shopdetails.been;

/**
 * 邮费
 */
public class Postage {
    private double startQty;//起步公斤
    private double startPrice;//起步价

    public double getStartQty() {
        return startQty;
    }

    public void setStartQty(double startQty) {
        this.startQty = startQty;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }
}
