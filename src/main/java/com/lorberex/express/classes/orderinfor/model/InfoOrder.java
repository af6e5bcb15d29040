/*
 * Timeline event whose url and phone hide the same-named TimeLineModel fields.
 */
package com.lorberex.express.classes.orderinfor.model;

//AAA订单详情时间线事件model
public class InfoOrder extends TimeLineModel {
    public String url;//音频QQ地址，多个用竖线分开
    public String phone;
}
