package com.lorberex.express.other.common.model;

import java.util.ArrayList;

import lombok.Data;

@Data
public class TimeModel {
    private String date;//日期
    private String date_str;//格式化后的日期
    private String start;//开始时间
    private String end;//结束时间
    private String selected_day;//选中的日期
    private String selected_time;//选中的时间
    private boolean selected;//是否选中
    private boolean selected_item;//某个item是否选中
    /**
     * Child time slots of the same type; the list starts empty, not null, until a setter replaces
     * it.
     */
    private ArrayList<TimeModel> range = new ArrayList<>();//时间段
}
