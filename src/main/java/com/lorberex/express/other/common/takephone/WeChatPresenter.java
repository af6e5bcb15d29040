/*
 * Shows the image picker's tip messages as centered toasts through DialogUIUtils; the Context
 * argument is not used.
 */
package com.lorberex.express.other.common.takephone;

import android.content.Context;

import com.dou361.dialogui.DialogUIUtils;
import com.ypx.imagepicker.data.IPickerPresenter;

/**
 * 图片选择器的界面交互：选择器的提示以居中 Toast 显示
 */
public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void tip(Context context, String msg) {
        DialogUIUtils.showToastCenter(msg);
    }
}
