/*
 * Timeline event whose coordinates hide the same-named TimeLineModel latitude and longitude
 * fields.
 */
package com.lorberex.express.classes.orderinfor.model;

//AAA订单详情时间线事件model
public class LocationOrder extends TimeLineModel {
    public double latitude;
    public double longitude;
}
