// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served here): a
// column for each of year, month, day, hour, minute and second that setType turns on, starting at
// setDate (or now); "确定" gives the listener that date, held within setRangDate. Fields without a
// column keep the starting date's values.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] columns = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        this.date = builder.date == null ? Calendar.getInstance() : (Calendar) builder.date.clone();
        this.start = builder.start;
        this.end = builder.end;
        int firstYear = start != null ? start.get(Calendar.YEAR) : date.get(Calendar.YEAR) - 100;
        int lastYear = end != null ? end.get(Calendar.YEAR) : date.get(Calendar.YEAR) + 100;
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) continue;
            NumberPicker column = addColumn(builder.labels[i]);
            column.setMinValue(ranges[i][0]);
            column.setMaxValue(ranges[i][1]);
            column.setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            columns[i] = column;
        }
        onColumnChanged();
    }

    /** The day column ends at the length of the month picked. */
    @Override
    protected void onColumnChanged() {
        if (columns[2] == null) return;
        columns[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar picked() {
        Calendar picked = (Calendar) date.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (columns[i] == null || i == 2) continue;
            picked.set(FIELDS[i], columns[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        int day = columns[2] != null ? columns[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return picked;
    }

    @Override
    protected void onConfirm(View v) {
        Calendar picked = picked();
        if (start != null && picked.before(start)) picked = start;
        if (end != null && picked.after(end)) picked = end;
        listener.onTimeSelect(picked.getTime(), v);
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Text size of the rows, in sp (from Android 10 on). */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** Which of year, month, day, hour, minute and second get a column. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The date the columns start at. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The earliest and latest dates that can be picked; the year column spans them. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        /** The text after each column; empty for none. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
