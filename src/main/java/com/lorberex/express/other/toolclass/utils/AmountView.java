/*
 * The EditText holds the quantity. The buttons only write new text, and afterTextChanged parses
 * it, caps it at goods_storage, stores it in amount and notifies the listener. When the field is
 * emptied, amount keeps the last valid number. The view_amount layout must provide decrease_btn,
 * increase_btn and amount_et.
 */
package com.lorberex.express.other.toolclass.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorberex.express.R;

/**
 * 数量加减控件：-、数量输入框、+。输入框起初为空（待输入），+ 从 1 起且不超过 goods_storage，
 * 输入超出时改为 goods_storage；每次数量变化都通知监听。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    /**
     * Last accepted number. It is 0 until something is entered, so the first + writes 1.
     */
    private int amount = 0;
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private final EditText etAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.amount_et);
        findViewById(R.id.decrease_btn).setOnClickListener(this);
        findViewById(R.id.increase_btn).setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    /**
     * 最大数量
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
        // Writing the text runs afterTextChanged, which updates amount and notifies the listener.
        if (amount > goods_storage) etAmount.setText(String.valueOf(goods_storage));
    }

    /**
     * 输入框里的数量（可能为空）
     */
    public String getAmount() {
        return etAmount.getText().toString();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.decrease_btn) {
            // Stops at 1, so the - button never empties the field or sets it to 0.
            if (amount > 1) etAmount.setText(String.valueOf(amount - 1));
        } else if (amount < goods_storage) {
            etAmount.setText(String.valueOf(amount + 1));
        }
        // Moves the cursor to the end after the text is replaced.
        etAmount.setSelection(etAmount.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left as it is and amount keeps its previous value, so pressing + after
        // clearing continues from that value.
        if (s.length() == 0) return;
        int value = Integer.parseInt(s.toString());
        if (value > goods_storage) {
            // Rewriting the text comes back here with the capped value.
            etAmount.setText(String.valueOf(goods_storage));
            etAmount.setSelection(etAmount.length());
            return;
        }
        amount = value;
        if (mListener != null) mListener.onAmountChange(this, amount);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
