// Stand-in for SuperTextView (com.allen.library.SuperTextView): a settings-style row with a left text
// (android:text in the layout), an optional smaller line under it, and a right text.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView leftBottom;
    private final TextView right;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        TextView leftTop = new TextView(context);
        // Only android:text is read here. The SuperTextView library's own s-prefixed attributes
        // for texts, colours and icons are ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftTop.setText(a.getText(0));
        a.recycle();
        leftBottom = new TextView(context);
        leftBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        leftBottom.setVisibility(GONE);
        left.addView(leftTop);
        left.addView(leftBottom);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new TextView(context);
        right.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SuperTextView setRightString(String text) {
        right.setText(text);
        return this;
    }

    /** The smaller line under the left text; shown once set. */
    public SuperTextView setLeftBottomString(String text) {
        leftBottom.setText(text);
        leftBottom.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        return this;
    }
}
