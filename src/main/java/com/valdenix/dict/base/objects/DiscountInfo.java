/*
 * Plain data holder for a discount offer: status flag, text, price, headcounts and remaining days.
 */
package com.valdenix.dict.base.objects;

public class DiscountInfo{
    public boolean state;//true-神速秒杀有效期内；false-已失效
    public String content;
    public double price;
    public int total;//总人数
    public int remainder;//剩余人数
    public int days;//剩余天数
}
