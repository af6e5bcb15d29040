/*
 * Limits typed text to a money amount. The input filter rebuilds the text as it would read after
 * each edit, then rejects the edit if the result breaks the format or goes over the cap. The cap
 * starts at 0, so there is no limit until setMax is called.
 */
package com.lorberex.express.other.toolclass.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：只能输入数字和一个小数点，小数最多两位；setMax 之后金额不能超过该值
 */
@SuppressLint("AppCompatCustomView")
public class MoneyEditText extends EditText {
    /**
     * Cap read by the filter on every edit; 0 or below means no limit.
     */
    private int max;

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Asks the keyboard for digits and a decimal point; the filter below still checks pasted
        // text and text set from code.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Kept prefix plus inserted span plus kept suffix. For example, with "12.3" and
                // the caret at the end, typing "4" gives "12.34", which passes, while a further
                // "5" gives "12.345", which is rejected.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // 拒绝这次输入（删除总是允许）
                if (!result.matches("\\d*(\\.\\d{0,2})?") || result.startsWith(".")
                        || (max > 0 && ArithUtil.convertToDouble(result) > max)) {
                    // Returning "" drops the inserted characters. A pure deletion (end equals
                    // start) returns null and is kept even when the rest fails the checks:
                    // deleting the 1 from "1.5" leaves ".5".
                    return end > start ? "" : null;
                }
                return null;
            }
        }});
    }

    /** 可输入的最大金额（元），0 为不限 */
    public void setMax(int max) {
        this.max = max;
    }
}
