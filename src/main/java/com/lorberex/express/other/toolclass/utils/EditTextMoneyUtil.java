/*
 * Attaches itself to the EditText as a TextWatcher. After every edit it rebuilds the whole text
 * with format and writes it back only if the result differs. The formatting flag keeps that
 * write-back from being formatted again. The listener receives the number without commas after
 * every edit, whether or not the text was rewritten.
 */
package com.lorberex.express.other.toolclass.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入格式化：整数部分最多 integerLength 位、每三位加逗号，小数部分最多 decimalLength 位；
 * 每次输入后把去掉逗号的数字交给监听。
 */
public class EditTextMoneyUtil implements TextWatcher {
    private final EditText editText;
    private final int integerLength;
    private final int decimalLength;
    private OnBeforeAfterChangedListener mListener;
    /**
     * True only while this class rewrites the text, so the nested afterTextChanged returns at
     * once.
     */
    private boolean formatting;

    public EditTextMoneyUtil(EditText editText, int integerLength, int decimalLength) {
        this.editText = editText;
        this.integerLength = integerLength;
        this.decimalLength = decimalLength;
        editText.addTextChangedListener(this);
    }

    public void setOnBeforeAfterChangedListener(OnBeforeAfterChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String formatted = format(s.toString());
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            // The cursor moves to the end because the rewrite can shift characters, so an edit in
            // the middle also sends the cursor to the end.
            editText.setSelection(s.length());
        }
        if (mListener != null) mListener.onBeforeAfterChanged(formatted.replace(",", ""));
    }

    /**
     * 只留数字和第一个小数点，截断超长的位数，去掉整数部分多余的前导 0，再按千位加逗号
     */
    private String format(String text) {
        StringBuilder integer = new StringBuilder();
        StringBuilder decimal = new StringBuilder();
        boolean dot = false;
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                // Digits past the limit are dropped: with integerLength 3, typing 12345 keeps 123.
                // Commas are not digits, so this class's own output is rebuilt the same way.
                if (!dot && integer.length() < integerLength) integer.append(c);
                else if (dot && decimal.length() < decimalLength) decimal.append(c);
            } else if (c == '.' && !dot && decimalLength > 0) {
                dot = true;
            }
        }
        while (integer.length() > 1 && integer.charAt(0) == '0') integer.deleteCharAt(0);
        // A leading dot gets a 0 before it: .5 becomes 0.5.
        if (dot && integer.length() == 0) integer.append('0');
        // Inserts commas from the right every three digits: for 1234567, i = 4 then 1 gives
        // 1,234,567. The loop stops above 0, so there is never a leading comma.
        for (int i = integer.length() - 3; i > 0; i -= 3) integer.insert(i, ',');
        // A trailing dot is kept so the user can go on typing decimals: 12. stays 12.
        return dot ? integer + "." + decimal : integer.toString();
    }

    public interface OnBeforeAfterChangedListener {
        void onBeforeAfterChanged(String content);
    }
}
