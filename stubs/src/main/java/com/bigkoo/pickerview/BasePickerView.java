// Stand-in for Android-PickerView's picker panel (com.bigkoo.pickerview, not served here): a
// dialog at the bottom of the screen with "取消" and "确定" above a row of columns; each column is a
// NumberPicker, followed by its label when it has one. "确定" reports the columns' rows and closes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePickerView {

    static final int DEFAULT_CANCEL_COLOR = Color.rgb(0x1e, 0x88, 0xe5);

    protected final Context context;
    private final int cancelColor;
    private final int buttonTextSize;
    private final int contentTextSize;
    private final LinearLayout columns;
    private Dialog dialog;

    BasePickerView(BaseBuilder<?> builder) {
        this.context = builder.context;
        this.cancelColor = builder.cancelColor;
        this.buttonTextSize = builder.subCalSize;
        this.contentTextSize = builder.contentSize;
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
    }

    /** Adds a column; a null or empty label adds no label. */
    protected NumberPicker addColumn(String label) {
        // A row picked in code counts like one picked by hand.
        NumberPicker picker = new NumberPicker(context) {
            @Override
            public void setValue(int value) {
                super.setValue(value);
                onColumnChanged();
            }
        };
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onColumnChanged());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (contentTextSize > 0 && android.os.Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize, context.getResources().getDisplayMetrics()));
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!TextUtils.isEmpty(label)) {
            TextView text = new TextView(context);
            text.setText(label);
            columns.addView(text);
        }
        return picker;
    }

    /** Shows these rows in the column (one empty row for none), keeping the row picked where it still exists. */
    protected static void setRows(NumberPicker picker, String[] rows) {
        if (rows.length == 0) rows = new String[]{""};
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(rows.length - 1);
        picker.setDisplayedValues(rows);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
            bar.addView(button("取消", cancelColor, v -> dialog.dismiss()));
            bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(button("确定", DEFAULT_CANCEL_COLOR, v -> {
                dialog.dismiss();
                onConfirm(v);
            }));
            root.addView(bar);
            root.addView(columns);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private Button button(String text, int color, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        if (buttonTextSize > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        button.setOnClickListener(listener);
        return button;
    }

    /** A column's row changed. */
    protected void onColumnChanged() {
    }

    /** "确定" was tapped; v is the button. */
    protected abstract void onConfirm(View v);

    /** What both pickers' builders set: the context and the look of the buttons and rows. */
    abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        final Context context;
        int cancelColor = DEFAULT_CANCEL_COLOR;
        int subCalSize;
        int contentSize;

        BaseBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        final B self() {
            return (B) this;
        }

        public B setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return self();
        }

        /** Text size of "取消" and "确定", in sp. */
        public B setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return self();
        }

        /** Rows keep the column widget's own spacing. */
        public B setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return self();
        }
    }
}
