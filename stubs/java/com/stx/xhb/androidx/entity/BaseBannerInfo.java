// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx): what a banner item offers the banner.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();
}
