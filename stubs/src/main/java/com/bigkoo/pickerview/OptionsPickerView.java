// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served here):
// one to three linked columns of options (the second column's rows depend on the first row picked,
// the third's on the first two); "确定" gives the listener the three row indexes (0 for a column
// that isn't there). Rows show IPickerViewData.getPickerViewText() or else toString().
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker column1, column2, column3;

    private OptionsPickerView(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        this.labels = builder.labels;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        if (column1 == null) {
            column1 = addColumn(labels[0]);
            if (options2 != null) column2 = addColumn(labels[1]);
            if (options2 != null && options3 != null) column3 = addColumn(labels[2]);
        }
        setRows(column1, texts(options1));
        onColumnChanged();
    }

    /** Fills the linked columns for the rows picked to their left. */
    @Override
    protected void onColumnChanged() {
        if (column2 == null) return;
        int first = column1.getValue();
        setRows(column2, texts(at(options2, first)));
        if (column3 == null) return;
        setRows(column3, texts(at(at(options3, first), column2.getValue())));
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null ? lists.get(index) : Collections.<E>emptyList();
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(column1.getValue(),
                column2 == null ? 0 : column2.getValue(),
                column3 == null ? 0 : column3.getValue(), v);
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnOptionsSelectListener listener;
        private String[] labels = new String[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Text size of the rows, in sp (from Android 10 on). */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentSize = contentTextSize;
            return this;
        }

        /** The text after each column; null for none. */
        public Builder setLabels(String label1, String label2, String label3) {
            this.labels = new String[]{label1, label2, label3};
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
