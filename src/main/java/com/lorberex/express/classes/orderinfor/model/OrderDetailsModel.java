/*
 * Holds an order's details in three parts: a list of entries, the order's own fields, and a person
 * record with phone, id, name and avatar. Lombok's @Data gives every class getters, setters,
 * equals, hashCode and toString.
 */
package com.lorberex.express.classes.orderinfor.model;

import java.util.List;

import lombok.Data;

@Data
public class OrderDetailsModel {
    private List<MoreModel> more;
    private OrderInfoModel orderInfo;
    private YwyInfoModel ywyInfo;


    @Data
    public static class MoreModel {
        public String str;
        public String loc;
        public String is_bg_user;
        public String phone;
        public String user_name;
        public String wtj_type;
        public String scan_type;
        public String time;
        public String loc_text;
    }
    @Data
    public static class YwyInfoModel {
        public String phone;
        public String user_id;
        public String name;
        public String avatar;
    }
    @Data
    public static class OrderInfoModel {
        public String sender_name;
        public String sender_phone;
        public String sender_loc_text;
        public String sender_loc_text_simple;
        public String sender_loc_remark;
        public String sender_loc;
        public String addressee_name;
        public String addressee_phone;
        public String addressee_loc_text;
        public String addressee_loc_text_simple;
        public String addressee_loc_remark;
        public String addressee_loc;
        public String goods_type;
        public String goods_weight;
        public String insured_price;
        public String dsdk_price;
        public String pick_up_time;
        public String remark;
        public String suggest_price;
        public String order_id;
        public String order_time;
        public String coupon_id;
        public String order_status_r;
        public String waybill_id;
        public String requirePay;
        /**
         * Unlike the int and boolean fields, which default to 0 and false, this Integer stays null
         * if never set, so unboxing it needs a null check.
         */
        public Integer order_status_s;
        public int pay_way;
        /**
         * Because this is a primitive boolean, Lombok names the getter isPayed rather than
         * getPayed.
         */
        public boolean payed;
        public int payment_order;
        public int push_type;
        /**
         * This is the only private field in the nested classes, so outside code reaches it only
         * through the generated getDistance and setDistance.
         */
        private String distance;
    }
}
