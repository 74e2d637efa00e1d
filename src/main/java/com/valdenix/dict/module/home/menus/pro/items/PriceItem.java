package com.valdenix.dict.module.home.menus.pro.items;

import com.valdenix.dict.utils.rvHelper.BaseItem;

/**
 * One cell of the price grid. View type 1 is a paid entry (a "ProPrice" row); 36500 days means
 * lifetime. payType is "aliPay" or "wechatPay", set when the user picks a pay method.
 */
public class PriceItem extends BaseItem {
    private String priceId;
    private double price;
    private double off;
    private int days;
    private String payType;

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOff() {
        return off;
    }

    public void setOff(double off) {
        this.off = off;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
