// Stand-in for the ypx image picker (com.ypx.imagepicker.bean.selectconfig.CropConfig): how a picture is cropped.
// The stand-in crops to the ratio and saves where asked; margin, style, circle and gap colour only shape the
// on-screen crop frame, which the stand-in does not draw, so they change nothing here.
package com.ypx.imagepicker.bean.selectconfig;

public class CropConfig {
    int ratioX = 1, ratioY = 1;
    boolean saveInDCIM;

    public void setCropRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
    }

    public void setCropRectMargin(int margin) {
    }

    public void saveInDCIM(boolean saveInDCIM) {
        this.saveInDCIM = saveInDCIM;
    }

    public void setCircle(boolean circle) {
    }

    public void setCropStyle(int style) {
    }

    public void setCropGapBackgroundColor(int color) {
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    public boolean isSaveInDCIM() {
        return saveInDCIM;
    }
}
