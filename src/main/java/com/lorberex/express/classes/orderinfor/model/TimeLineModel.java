/*
 * Base order-detail timeline event; Lombok @Data generates accessors, so every subclass inherits
 * title, time, type, coordinates, url and phone.
 */
package com.lorberex.express.classes.orderinfor.model;

import lombok.Data;

//AAA订单详情时间线事件model
@Data
public class TimeLineModel {
    //是否开口位置，并且是第一个事件
    public boolean isHead;
    public boolean isCustom;
    public String title;
    public String subTitle;
    public String time;
    public String wtj_type; //wtj_type 3:派件分配

    public double latitude;
    public double longitude;
    public String url;//音频QQ地址，多个用竖线分开
    public String phone;
}
