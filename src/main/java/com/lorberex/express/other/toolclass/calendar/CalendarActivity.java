/*
 * Lets the user pick a date range with one DatePicker and two labels. The pickingEnd flag decides
 * whether a picker change updates start or end. The first change always goes to start and then
 * switches the target to end, and tapping a label changes the target. showDates redraws both
 * labels and highlights the current target. confirm puts the two dates in order before returning
 * them.
 */
package com.lorberex.express.other.toolclass.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择起止日期：先选开始日期，之后选的是结束日期（点开始或结束一栏可改选那一个）。
 * 确定后以 setResult(2000) 返回 "startStr" 和 "endStr"（yyyy-MM-dd，开始不晚于结束）。
 */
public class CalendarActivity extends BaseActivity {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private TextView start_tv, end_tv;
    private Calendar start, end;
    /**
     * False while the next picker change sets start; true while it sets end.
     */
    private boolean pickingEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_bar)).setText(R.string.calendar_title_text);
        start_tv = findViewById(R.id.start_tv);
        end_tv = findViewById(R.id.end_tv);
        // The default range runs from the first of the current month to today.
        end = Calendar.getInstance();
        start = (Calendar) end.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);

        DatePicker picker = findViewById(R.id.date_picker);
        // Dates after today cannot be chosen.
        picker.setMaxDate(end.getTimeInMillis());
        picker.init(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        // The fresh Calendar keeps the current time of day. Only the formatted
                        // date is ever used, so the time does not affect the result.
                        Calendar picked = Calendar.getInstance();
                        picked.set(year, month, day);
                        if (pickingEnd) {
                            end = picked;
                        } else {
                            start = picked;
                            pickingEnd = true;
                        }
                        showDates();
                    }
                });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.left_bar) {
                    finish();
                } else if (v.getId() == R.id.confirm_sb) {
                    confirm();
                } else {
                    // Any other click comes from one of the two labels: end_tv targets end and
                    // start_tv targets start. The picker itself is not moved to that date.
                    pickingEnd = v.getId() == R.id.end_tv;
                    showDates();
                }
            }
        };
        for (int id : new int[]{R.id.left_bar, R.id.start_tv, R.id.end_tv, R.id.confirm_sb}) {
            findViewById(id).setOnClickListener(listener);
        }
        showDates();
    }

    private void showDates() {
        start_tv.setText(getString(R.string.start_date_text, format.format(start.getTime())));
        end_tv.setText(getString(R.string.end_date_text, format.format(end.getTime())));
        int selected = getResources().getColor(R.color.main_color), normal = getResources().getColor(R.color.black_color);
        start_tv.setTextColor(pickingEnd ? normal : selected);
        end_tv.setTextColor(pickingEnd ? selected : normal);
    }

    private void confirm() {
        String startStr = format.format(start.getTime()), endStr = format.format(end.getTime());
        // yyyy-MM-dd strings sort in date order, so a string comparison is enough. For example, a
        // start later than the end in the same month compares greater at the day digits, and the
        // two are swapped.
        boolean swap = startStr.compareTo(endStr) > 0;
        Intent intent = new Intent();
        intent.putExtra("startStr", swap ? endStr : startStr);
        intent.putExtra("endStr", swap ? startStr : endStr);
        setResult(2000, intent);
        finish();
    }
}
