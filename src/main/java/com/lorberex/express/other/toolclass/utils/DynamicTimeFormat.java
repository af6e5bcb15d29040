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
        mFormat = format == null ? PLACEHOLDER : format;
        // DateFormat's own clone/equals/hashCode use these two fields
        calendar = Calendar.getInstance(Locale.CHINA);
        numberFormat = NumberFormat.getIntegerInstance(Locale.CHINA);
        todayFormat.setLenient(false);
        yearFormat.setLenient(false);
        fullFormat.setLenient(false);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        String time;
        if (other.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            time = fullFormat.format(date);
        } else if (other.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            time = yearFormat.format(date);
        } else {
            time = todayFormat.format(date);
        }
        int index = mFormat.indexOf(PLACEHOLDER);
        if (index < 0) {
            return toAppendTo.append(mFormat);
        }
        return toAppendTo.append(mFormat, 0, index).append(time)
                .append(mFormat, index + PLACEHOLDER.length(), mFormat.length());
    }

    /**
     * 按 format 的反向解析：先匹配格式中 %s 前后的文字，再依次尝试三种时间格式。
     * 缺年份的按今年算，只有时分的按今天算。
     */
    @Override
    public Date parse(String source, ParsePosition pos) {
        int index = mFormat.indexOf(PLACEHOLDER);
        String prefix = index < 0 ? mFormat : mFormat.substring(0, index);
        String suffix = index < 0 ? "" : mFormat.substring(index + PLACEHOLDER.length());
        int start = pos.getIndex();
        if (source == null || !source.startsWith(prefix, start)) {
            pos.setErrorIndex(start);
            return null;
        }
        if (index < 0) {
            // 格式中没有时间，无法解析出日期
            pos.setErrorIndex(start + prefix.length());
            return null;
        }
        int timeStart = start + prefix.length();
        SimpleDateFormat[] formats = {fullFormat, yearFormat, todayFormat};
        for (int i = 0; i < formats.length; i++) {
            ParsePosition timePos = new ParsePosition(timeStart);
            Date date = formats[i].parse(source, timePos);
            if (date == null || !source.startsWith(suffix, timePos.getIndex())) {
                continue;
            }
            Calendar now = Calendar.getInstance();
            Calendar result = Calendar.getInstance();
            result.setTime(date);
            if (i >= 1) {
                result.set(Calendar.YEAR, now.get(Calendar.YEAR));
            }
            if (i == 2) {
                result.set(Calendar.MONTH, now.get(Calendar.MONTH));
                result.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
            }
            pos.setIndex(timePos.getIndex() + suffix.length());
            return result.getTime();
        }
        pos.setErrorIndex(timeStart);
        return null;
    }
}
