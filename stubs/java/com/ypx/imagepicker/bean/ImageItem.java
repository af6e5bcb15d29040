// Stand-in for the ypx image picker (com.ypx.imagepicker.bean.ImageItem): one picked picture, by file path.
package com.ypx.imagepicker.bean;

public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
