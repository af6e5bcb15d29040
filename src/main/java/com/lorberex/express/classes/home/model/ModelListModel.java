/*
 * Carries the data of one permission entry, with Lombok @Data supplying getters, setters, equals,
 * hashCode and toString for the fields. It adds one derived value, a scan type mapped from
 * perm_value.
 */
package com.lorberex.express.classes.home.model;

import lombok.Data;

/**
 * 权限返回数据
 **/
@Data
public class ModelListModel {
    /*待发件*/
    private String future_wait_lj_task;
    /*已发件*/
    private String future_lj_complete_task;
    /*待揽件*/
    private String wait_lj;
    private String complete_qs;
    private String complete_lj;
    /*待打印*/
    private String wait_print;
    private String complete_zy;
    /*待运送*/
    private String transport;
    private String complete_pj;
    private String perm_value;
    private String perm_id;
    private String remark;
    private String url;

    public String getScan_type() {
        return scan_type_str(this.perm_value);
    }

    /* Maps a permission value to its scan type; unknown values give an empty string. */
    private static String scan_type_str(String perm_value) {
        // For example "ywy_mddy" gives "wait_print" and "ywy_zfgl" gives "wait_pay", "ywy_jjld"
        // passes through as it is, and the other cases drop the "ywy_" prefix, such as
        // "ywy_scan_qs" giving "scan_qs".
        String scan_type = "";
        // A switch on a null String throws NullPointerException, so null must be turned away
        // before the switch.
        if (perm_value == null) {
            return scan_type;
        }
        switch (perm_value) {
            case "ywy_scan_qs":
                scan_type = "scan_qs";
                break;
            case "ywy_scan_wtj":
                scan_type = "scan_wtj";
                break;
            case "ywy_scan_cx":
                scan_type = "scan_cx";
                break;
            case "ywy_scan_zy":
                scan_type = "scan_zy";
                break;
            case "ywy_jjld":
                scan_type = "ywy_jjld";
                break;
            case "ywy_scan_pj":
                scan_type = "scan_pj";
                break;
            case "ywy_mddy":
                scan_type = "wait_print";
                break;
            case "ywy_scan_lj":
                scan_type = "scan_lj";
                break;
            case "ywy_zfgl":
                scan_type = "wait_pay";
                break;
        }
        return scan_type;
    }
}
