package com.lorberex.express.classes.orderinfor.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString; underscore names give accessors
 * like getSender_name.
 */
@Data
public class OrderListModel {
    private String sender_name;// 发件人姓名
    private String sender_phone;// 发件人电话
    private String sender_loc_text;// 发件人位置文字说明
    private String sender_loc_text_simple;// 发件人位置文字说明(简化)
    private String sender_loc_remark;// 发件人位置备注
    private String sender_loc;// 发件人位置 (经纬度)
    private String addressee_name;// 收件人姓名
    private String addressee_phone;// 收件人电话
    private String addressee_loc_text;// 收件人位置文字说明
    private String addressee_loc_text_simple;// 收件人位置文字说明 (简化)
    private String addressee_loc_remark;// 收件人位置备注
    private String addressee_loc;// 收件人位置 (经纬度)
    private String goods_type;// 物品种类
    private String goods_weight;// 物品重量weight
    private String insured_price;// 保价金额
    /**
     * Starts as "0" rather than null, as do average_weight and volume_weight.
     */
    private String service_fee = "0";// 服务费率
    private String dsdk_price;// 代收货款
    private String pick_time_show;// 取件时间
    private String remark;// 备注
    private String suggest_price;// 顺风车加价 顺风车用到
    private String order_id;// 订单id
    private String order_time;// 下单时间
    private String coupon_id;// 优惠券id
    private String order_status_r;// 订单状态 下单显示  顺风车状态
    private String waybill_id;// 运单id
    private String requirePay;// 需付
    /**
     * Integer, unlike the other status and type fields, so it can be null when unset.
     */
    private Integer order_status_s;//运单状态 顺风车状态
    private int receive_type;// 收货方式(0自取,1送货)
    private int pay_way = 0;//支付方式 0: 未支付	1: 货到付款	2: 微信支付	3: 支付宝支付
    private String pay_way_str;//支付方式备注
    private String pay_platform;//微信支付
    private String spotPayment;//货到付款
    private String toPay;//未支付
    private String base_price;//基础价格
    private String pay_price;// 支付价格
    private String average_weight = "0";//货物实际重量
    private String volume_weight = "0";//取整后的体积重
    /**
     * A primitive int, so an unset value reads 0, which is neither listed code.
     */
    private int payment_order;// 支付方式（1到付，2寄付）
    private int address_type;// 订单地址变更类型(0原始地址，1改派地址)
    private String distance;// 距离
    private String coupon_str;// 优惠券
    private int return_type;// 退货方式(0原返,1免费邮)
    /**
     * Starts empty, but the generated setter accepts null.
     */
    private List<String> unpayDatalist = new ArrayList<>();
    private String out_trade_no;//支付订单号
    private String qr_code;//二维码收款地址
}
