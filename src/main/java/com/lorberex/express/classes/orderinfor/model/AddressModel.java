/*
 * Plain address record. Lombok's @Data generates getters, setters, equals, hashCode and toString
 * for every field, and coordinates are held both as strings and as a raw JSON object.
 */
package com.lorberex.express.classes.orderinfor.model;

import com.google.gson.JsonObject;

import lombok.Data;

@Data
public class AddressModel {
    private String name;
    private JsonObject location;
    private String lat;
    private String lng;
    private String uid;
    private String province;
    private String city;
    private String district;
    private String business;
    private String cityid;
    private String adcode;
    private String loc;
    private String user_id;
    private String user_tel;
    private String user_name;
}
