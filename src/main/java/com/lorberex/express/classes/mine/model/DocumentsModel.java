/*
 * Holds one shipping document, its sender and addressee, goods, payment and order details, with
 * nearly every value, including freight and weight, kept as a String. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString from all fields. order_status_s is an Integer
 * and may be null, while selected is a primitive boolean that starts false and gets the accessor
 * isSelected.
 */
package com.lorberex.express.classes.mine.model;

import lombok.Data;

/**
 * 单据对象
 */
@Data
public class DocumentsModel {

    /**
     * 运单编号
     */
    private String waybill_id;

    /**
     * 备注
     */
    private String remark;

    /**
     * 运费
     */
    private String freight;

    /**
     * 付款方式
     */
    private String pay_way;

    /**
     * Lombok keeps the underscore in the accessor names, giving getDiff_loc and setDiff_loc.
     */
    private String diff_loc;

    /**
     * 物品类型
     */
    private String goods_type;

    /**
     * Unlike the snake_case fields, this name is camelCase, so its accessors are getRequirePay and
     * setRequirePay, and it holds a String rather than a boolean.
     */
    private String requirePay;

    /**
     * 物品发件人门店坐标
     */
    private String sender_loc;

    /**
     * 发件人姓名
     */
    private String sender_name;

    /**
     * 物品重量
     */
    private String goods_weight;

    /**
     * 发件人电话
     */
    private String sender_phone;

    /**
     * 物品收件人门店坐标
     */
    private String addressee_loc;

    /**
     * 物品保价
     */
    private String insured_price;

    /**
     * 收件人姓名
     */
    private String addressee_name;

    /**
     * 收件人电话
     */
    private String addressee_phone;

    /**
     * 物品发件人门店位置
     */
    private String sender_loc_text;
    /**
     * 物品发件人门店位置备注
     */
    private String sender_loc_remark;

    /**
     * 物品收件人门店位置
     */
    private String addressee_loc_text;
    /**
     * 物品收件人门店位置备注
     */
    private String addressee_loc_remark;

    /**
     * 物品发件人门店位置（简略）
     */
    private String sender_loc_text_simple;

    /**
     * 物品收件人门店位置（简略）
     */
    private String addressee_loc_text_simple;

    /**
     * 订单号
     */
    private String order_id;

    /**
     * 交易时间
     */
    private String order_time;

    /**
     * 订单交易状态字符串描述
     */
    private String order_status_r;

    /**
     * 订单交易状态编号
     */
    private Integer order_status_s;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * 打印机id
     */
    private String printer_id;
}
