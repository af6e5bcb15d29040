/*
 * Builds a bottom-anchored Dialog from plain TextViews in a vertical LinearLayout. The hidden
 * title row comes first, the cancel row last, and items are inserted just above cancel in the
 * order they are added. builder must run before setTitle, addSheetItem or show, because it creates
 * the dialog and the layout they use. Each builder call makes a new dialog but keeps itemCount, so
 * item numbers carry on.
 */
package com.lorberex.express.other.toolclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorberex.express.R;

/**
 * 底部弹出的选项菜单：可选标题、若干选项和“取消”。点击选项先关闭菜单，再回调该选项的监听（which 从 1 开始）。
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView title;
    /**
     * Number of items added so far; each item captures its own 1-based number from it.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        title = row(null, context.getResources().getColor(R.color.gray_color));
        // Hidden until setTitle is called, so a sheet without a title has no empty row.
        title.setVisibility(View.GONE);
        content.addView(title);
        TextView cancel = row(context.getString(R.string.cancel_text), context.getResources().getColor(R.color.black_color));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(cancel);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrapped height; together with BOTTOM gravity, this places the sheet
            // along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    /** 选项加在“取消”之上，用蓝色（color 只为调用的签名而留） */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The pre-increment numbers the first item 1 and the second 2.
        final int which = ++itemCount;
        TextView item = row(text, context.getResources().getColor(R.color.blue_color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onClick(which);
            }
        });
        // Index childCount - 1 is the cancel row's slot, so the item goes just above cancel. With
        // only title and cancel (2 children), the first item lands at index 1.
        content.addView(item, content.getChildCount() - 1);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 14dp converted to pixels and truncated; at density 3 this gives 42px.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public enum SheetItemColor {
        Blue
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
