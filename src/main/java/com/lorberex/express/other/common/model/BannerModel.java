/*
 * Banner item whose image URL is the img field. Lombok's @Data generates its accessors.
 */
package com.lorberex.express.other.common.model;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import lombok.Data;

/**
 * 轮播图
 */
@Data
public class BannerModel implements BaseBannerInfo {
    private String img;

    @Override
    public String getXBannerUrl() {
        return img;
    }
}
