/*
 * Holds one commission record and the account totals parsed from it, and turns the numeric trade
 * type, trade status and pay direction codes into display text and an icon resource. Lombok @Data
 * generates the plain accessors, while the hand-written *_str and icon getters compute their
 * values from the fields on each call without storing anything.
 */
package com.lorberex.express.classes.mine.model;

import com.lorberex.express.R;

import lombok.Data;

@Data
public class CommissionModel {

    /**
     * All numeric fields are boxed, so each may be null when a value is absent.
     */
    private Double mouth_in;
    private Double total_amount;
    private Double available;
    private Double day_in;
    private String id;
    private Double amount;
    private String create_time;
    private Integer trade_status;
    private Integer trade_type;
    private Integer pay_type;
    private String order_id;
    private Double amount_out;
    private Double amount_in;


    /**
     * Delegates to the static mapper, so any code outside 0–3, or null, reads as "未知".
     */
    public String getTrade_type_str() {
        return trade_type_str(this.trade_type);
    }

    // 交易类型（0：派件；1：揽件；2：运送；3：提成结算）
    private static String trade_type_str(Integer trade_type) {
        if (trade_type == null) {
            return "未知";
        }
        String trade_type_str;
        switch (trade_type) {
            case 0:
                trade_type_str = "派件";
                break;
            case 1:
                trade_type_str = "揽件";
                break;
            case 2:
                trade_type_str = "运送";
                break;
            case 3:
                trade_type_str = "提成结算";
                break;
            default:
                trade_type_str = "未知";
        }
        return trade_type_str;
    }

    /**
     * Codes 0–2 map to labels; null and any other code give "未知".
     */
    public String getTrade_status_str() {
        return trade_status_str(this.trade_status);
    }

    // 交易状态（0：交易中；1：已结算；2：结算失败）
    private static String trade_status_str(Integer trade_status) {
        if (trade_status == null) {
            return "未知";
        }
        String trade_status_str;
        switch (trade_status) {
            case 0:
                trade_status_str = "交易中";
                break;
            case 1:
                trade_status_str = "已结算";
                break;
            case 2:
                trade_status_str = "结算失败";
                break;
            default:
                trade_status_str = "未知";
        }
        return trade_status_str;
    }

    // 收支类型（0：出；1：进）
    public String getPay_type_str() {
        return pay_type_str(this.pay_type);
    }

    /**
     * Returns the amount with a sign chosen by pay_type: amount 12.5 with code 0 gives "-12.5",
     * and with code 1 gives "+12.5". A null code returns the amount unsigned. A null amount is
     * concatenated as the text "null", and an unknown code gives "未知".
     */
    private String pay_type_str(Integer pay_type) {
        if (pay_type == null) {
            return String.valueOf(this.amount);
        }
        String pay_type_str;
        switch (pay_type) {
            case 0:
                pay_type_str = "-" + this.amount;
                break;
            case 1:
                pay_type_str = "+" + this.amount;
                break;
            default:
                pay_type_str = "未知";
        }
        return pay_type_str;
    }


    public int getType_icon() {
        return type_img(this.trade_type);
    }

    /**
     * Icon numbering does not follow the code: type 0 uses commission_type_2 and type 2 uses
     * commission_type_0. Null and unknown codes fall back to default_img.
     */
    private static int type_img(Integer trade_type) {
        if (trade_type == null) {
            return R.mipmap.default_img;
        }
        int trade_type_img;
        switch (trade_type) {
            case 0:
                trade_type_img = R.mipmap.commission_type_2;
                break;
            case 1:
                trade_type_img = R.mipmap.commission_type_1;
                break;
            case 2:
                trade_type_img = R.mipmap.commission_type_0;
                break;
            case 3:
                trade_type_img = R.mipmap.commission_type_3;
                break;
            default:
                trade_type_img = R.mipmap.default_img;
        }
        return trade_type_img;
    }

}
