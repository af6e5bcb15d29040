/*
 * Holds one notice entry and maps its news_type to an icon and a label through static helpers.
 * Lombok's @Data adds accessors for the fields.
 */
package com.lorberex.express.classes.home.model;

import com.lorberex.express.R;

import lombok.Data;

@Data
public class NoticeListModel {

    private String news_id;
    private String title;
    private Integer news_type;    //0资讯     1公告
    private String top_time;
    private String create_date;

    public int getType_icon() {
        return type_img(news_type);
    }

    /**
     * Null, and any value other than 0 or 1 (such as 2), keeps default_img.
     */
    private static int type_img(Integer num) {
        if (num == null) return R.mipmap.default_img;
        int img = R.mipmap.default_img;
        switch (num) {
            case 0:
                img = R.mipmap.info_img;
                break;
            case 1:
                img = R.mipmap.notice_img;
                break;
        }
        return img;
    }

    public String getType_str() {
        return type_str(news_type);
    }

    /**
     * Null and unknown values (such as 5) fall back to 公告, the same label as 1; only 0 gives 资讯.
     */
    private static String type_str(Integer num) {
        if (num == null) return "公告";
        String str = "公告";
        switch (num) {
            case 0:
                str = "资讯";
                break;
            case 1:
                str = "公告";
                break;
        }
        return str;
    }

}
