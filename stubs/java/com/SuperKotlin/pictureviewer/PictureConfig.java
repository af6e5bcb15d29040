// Stand-in for the picture viewer's settings (com.SuperKotlin.pictureviewer.PictureConfig): the pictures (URLs or
// paths), the one shown first, whether "n/total" shows, whether a long press saves the picture and into which
// folder, and the image shown while one loads. (setPlacrHolder is spelled as the app calls it.)
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {
    ArrayList<String> list = new ArrayList<>();
    int position;
    String downloadPath = "";
    boolean showNumber = true;
    boolean download;
    int placeholder;

    public static class Builder {
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> list) {
            config.list = list == null ? new ArrayList<String>() : list;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String path) {
            config.downloadPath = path == null ? "" : path;
            return this;
        }

        public Builder setIsShowNumber(boolean show) {
            config.showNumber = show;
            return this;
        }

        public Builder needDownload(boolean download) {
            config.download = download;
            return this;
        }

        public Builder setPlacrHolder(int placeholder) {
            config.placeholder = placeholder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
