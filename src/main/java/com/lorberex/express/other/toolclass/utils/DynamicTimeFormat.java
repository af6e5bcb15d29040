/*
 * A DateFormat used only for output. format picks one of three fixed patterns by comparing the
 * date's year and day of year with the current ones, then puts the result into mFormat at the
 * first %s. The calendar and numberFormat fields are set only so the inherited DateFormat methods
 * have values to work with.
 */
package com.lorberex.express.other.toolclass.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头部的动态时间格式：今天显示 HH:mm，今年显示 MM-dd HH:mm，其余显示 yyyy-MM-dd HH:mm，
 * 再填入构造时传入的格式（如 "更新于 %s"）。
 */
public class DynamicTimeFormat extends DateFormat {

    private static final long serialVersionUID = 1L;

    private static final String PLACEHOLDER = "%s";

    private final String mFormat;
    private final SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final SimpleDateFormat yearFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private final SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public DynamicTimeFormat(String format) {
        // A null format falls back to %s, which yields the bare time.
        mFormat = format == null ? PLACEHOLDER : format;
        // DateFormat's own clone/equals/hashCode use these two fields
        calendar = Calendar.getInstance(Locale.CHINA);
        numberFormat = NumberFormat.getIntegerInstance(Locale.CHINA);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        String time;
        // The year is compared first, so the same day of the year in another year still gets the
        // full form.
        if (other.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            time = fullFormat.format(date);
        } else if (other.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            time = yearFormat.format(date);
        } else {
            time = todayFormat.format(date);
        }
        int index = mFormat.indexOf(PLACEHOLDER);
        // Without %s, the format text is appended as is and the time is dropped.
        if (index < 0) {
            return toAppendTo.append(mFormat);
        }
        // Only the first %s is replaced. For "更新于 %s", the result is the prefix, then the time,
        // then the empty remainder.
        return toAppendTo.append(mFormat, 0, index).append(time)
                .append(mFormat, index + PLACEHOLDER.length(), mFormat.length());
    }

    /** 只用于显示，不解析 */
    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
