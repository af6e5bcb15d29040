/*
 * Plain data holder whose Lombok @Data generates accessors, equals, hashCode and toString for
 * every field, including the public ones. It mixes list-item fields (image, name, key/value pair,
 * selection flag), price and insurance text, and app update details.
 */
package com.lorberex.express.classes.orderinfor.model;

import lombok.Data;

@Data
public class DataTreeModel {
    private String img;
    private String name;
    private String http;
    private String k;
    private Integer v;

    private boolean selected;


    private String spotPayment;
    private String toPay;
    private String base_price;
    private String to_pay_price;

    private String function;
    private String insured_desc;
    private String text;
    private String describe;
    private String insured_min;
    private String insured_max;
    private String insured_price;


    /**
     * 版本控制
     */
    public int update_status;
    public String version;  //版本号
    public String url;//下载地址
    public String file_size;  //apk大小
    public String update_describe; //版本更新描述
    /**
     * Defaults to express.apk unless a setter or direct assignment replaces it.
     */
    public String apkName = "express.apk";

}
