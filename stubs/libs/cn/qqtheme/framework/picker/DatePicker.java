// Stand-in for AndroidPicker's DatePicker: year / month / day wheels within a range; reports the date as zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener listener;
    private WheelView yearView, monthView, dayView;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** Starts on this date, moved into the range if it lies outside. */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        int key = selectedYear * 10000 + selectedMonth * 100 + selectedDay;
        if (key < startYear * 10000 + startMonth * 100 + startDay) {
            selectedYear = startYear; selectedMonth = startMonth; selectedDay = startDay;
        } else if (key > endYear * 10000 + endMonth * 100 + endDay) {
            selectedYear = endYear; selectedMonth = endMonth; selectedDay = endDay;
        }
        LinearLayout layout = new LinearLayout(activity);
        yearView = createWheelView();
        monthView = createWheelView();
        dayView = createWheelView();
        layout.addView(yearView, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(monthView, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(dayView, new LinearLayout.LayoutParams(0, -2, 1));
        yearView.setItems(numbers(startYear, endYear), selectedYear - startYear);
        refreshMonths();
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readSelection();
                if (picker == yearView) refreshMonths();
                else if (picker == monthView) refreshDays();
            }
        };
        yearView.setOnValueChangedListener(changed);
        monthView.setOnValueChangedListener(changed);
        dayView.setOnValueChangedListener(changed);
        return layout;
    }

    private void readSelection() {
        selectedYear = Integer.parseInt(yearView.getSelectedItem());
        selectedMonth = Integer.parseInt(monthView.getSelectedItem());
        selectedDay = Integer.parseInt(dayView.getSelectedItem());
    }

    private void refreshMonths() {
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        selectedMonth = Math.max(first, Math.min(last, selectedMonth));
        monthView.setItems(numbers(first, last), selectedMonth - first);
        refreshDays();
    }

    private void refreshDays() {
        int first = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int length = new GregorianCalendar(selectedYear, selectedMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int last = selectedYear == endYear && selectedMonth == endMonth ? Math.min(endDay, length) : length;
        selectedDay = Math.max(first, Math.min(last, selectedDay));
        dayView.setItems(numbers(first, last), selectedDay - first);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(yearView.getSelectedItem(), monthView.getSelectedItem(), dayView.getSelectedItem());
        }
    }
}
