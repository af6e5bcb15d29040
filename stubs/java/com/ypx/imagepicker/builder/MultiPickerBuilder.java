// Stand-in for the ypx image picker's gallery builder (com.ypx.imagepicker.builder.MultiPickerBuilder): the kinds
// of picture allowed decide the saved format; columns, camera tile and crop frame settings only shape the
// picker's screens, which the stand-in does not show (see ImagePicker).
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.IPickerPresenter;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final CropConfig cropConfig = new CropConfig();
    private final Set<MimeType> types = EnumSet.allOf(MimeType.class);

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setColumnCount(int count) {
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        types.retainAll(mimeTypes);
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... mimeTypes) {
        types.removeAll(Arrays.asList(mimeTypes));
        return this;
    }

    public MultiPickerBuilder showCamera(boolean show) {
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean inDCIM) {
        cropConfig.saveInDCIM(inDCIM);
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        cropConfig.setCropRectMargin(margin);
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        cropConfig.setCropStyle(style);
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        cropConfig.setCropGapBackgroundColor(color);
        return this;
    }

    /** Picks one picture and crops it (1:1 unless set otherwise). */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        if (types.isEmpty()) {
            presenter.tip(activity, "没有可选的图片类型");
            return;
        }
        ImagePicker.pick(activity, presenter, cropConfig,
                types.contains(MimeType.JPEG) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, listener);
    }
}
