// Stand-in for the ypx image picker (com.ypx.imagepicker.data.IPickerPresenter): what the app supplies to the
// picker; here only how to tell the user that no picture could be had.
package com.ypx.imagepicker.data;

import android.content.Context;

public interface IPickerPresenter {
    void tip(Context context, String msg);
}
