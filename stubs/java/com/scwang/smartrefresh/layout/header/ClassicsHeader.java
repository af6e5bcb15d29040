// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): a text
// header showing the pull state and, under it, the last refresh time in the given DateFormat.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setMinHeight(pad * 5);
        show("下拉可以刷新");
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        show(String.valueOf(getText()).split("\n")[0]);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onPulling(boolean ready) {
        show(ready ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        show("正在刷新...");
    }

    @Override
    public void onFinished(boolean refreshed) {
        if (refreshed) lastUpdate = new Date();
        show("下拉可以刷新");
    }

    private void show(String state) {
        setText(lastUpdate == null || timeFormat == null ? state : state + "\n" + timeFormat.format(lastUpdate));
    }
}
