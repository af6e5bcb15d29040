/*
 * Holds a fixed set of string keys, each initialised to its own field name. Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for the instance fields.
 */
package com.lorberex.express.classes.home.model;

import lombok.Data;

@Data
public class ModelTypeModel {
    private static String ywy_scan_pj = "ywy_scan_pj";
    private String count = "count", wait_lj_task = "wait_lj_task", lj_complete_task = "lj_complete_task",
            complete_pj = "complete_pj", complete_qs = "complete_qs", transport = "transport",
            complete_zy = "complete_zy", wait_print = "wait_print", wait_pay = "wait_pay",
            ht_ggzx = "ht_ggzx", ht_zdgl = "ht_zdgl", ht_mdgl = "ht_mdgl", ht_qxgl = "ht_qxgl", ht_zjgl = "ht_zjgl",
            ht_kf = "ht_kf", ht_yhgl = "ht_yhgl", ht_xtsz = "ht_xtsz", ywy_scan_lj = "ywy_scan_lj", ywy_scan_zy = "ywy_scan_zy",
            ywy_scan_wtj = "ywy_scan_wtj", ywy_scan_cx = "ywy_scan_cx", ywy_scan_qs = "ywy_scan_qs",
            ywy_mddy = "ywy_mddy", ht_yggl = "ht_yggl", ht_yygx = "ht_yygx", ht_flzx = "ht_flzx", ywy_zfgl = "ywy_zfgl",
            ywy_jjld = "ywy_jjld", ht_forcePlan = "ht_forcePlan";
}
