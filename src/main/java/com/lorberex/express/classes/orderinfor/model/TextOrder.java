package com.lorberex.express.classes.orderinfor.model;

//AAA订单详情时间线事件model
public class TextOrder extends TimeLineModel {}
