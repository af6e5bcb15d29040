/*
 * Plain data holder: Lombok's @Data generates getters, setters, equals, hashCode and toString for
 * these string, int and address-list fields.
 */
package com.lorberex.express.other.common.model;

import com.lorberex.express.classes.orderinfor.model.AddressModel;

import java.util.ArrayList;

import lombok.Data;

@Data
public class UserInforModel {
    private String user_id;
    private String user_name;
    private String user_tel;
    private String img;
    private String service_name;
    private String service_wx;
    private String service_phone;
    private String service_call;
    private String longitude;
    private String latitude;
    /**
     * Starts as a fixed default city rather than null.
     */
    private String city_name = "防城港市";
    private String lag;
    private String qr_code;
    private String account;
    private int state;
    private int print;
    private int pay_pass_state;
    private int account_status;
    /**
     * Begins empty, not null, until a setter replaces it.
     */
    private ArrayList<AddressModel> salesman_lag = new ArrayList<>();
}
