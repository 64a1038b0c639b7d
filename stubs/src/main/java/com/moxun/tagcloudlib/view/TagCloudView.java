// Stand-in for TagCloudView (com.moxun.tagcloudlib, not served here): lays the adapter's tag views
// out evenly over a sphere seen from the front; tags further back are drawn smaller, fainter and
// behind the nearer ones. Dragging turns the sphere. Without an exact height it is as tall as wide.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagCloudView extends ViewGroup {

    /**
     * This stub fixes the light and dark ends of the colour range, whereas the library reads them
     * from the lightColor and darkColor attributes.
     */
    private static final int LIGHT = Color.rgb(0xbd, 0xbd, 0xbd);
    private static final int DARK = Color.rgb(0x21, 0x21, 0x21);

    private final int touchSlop;
    private float[][] points = new float[0][];
    private final List<Integer> order = new ArrayList<>();
    private float downX, downY, lastX, lastY;

    public TagCloudView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the XML attributes, such as autoScrollMode, so the sphere only turns
     * while it is dragged.
     */
    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(TagsAdapter adapter) {
        removeAllViews();
        int count = adapter.getCount();
        points = new float[count][];
        int maxPopularity = 1;
        for (int i = 0; i < count; i++) maxPopularity = Math.max(maxPopularity, adapter.getPopularity(i));
        double golden = Math.PI * (3 - Math.sqrt(5));
        for (int i = 0; i < count; i++) {
            float y = 1 - (i + 0.5f) * 2 / count;
            float r = (float) Math.sqrt(1 - y * y);
            points[i] = new float[]{(float) Math.cos(golden * i) * r, y, (float) Math.sin(golden * i) * r};
            View tag = adapter.getView(getContext(), i, this);
            adapter.onThemeColorChanged(tag, blend((float) adapter.getPopularity(i) / maxPopularity));
            addView(tag);
        }
        requestLayout();
    }

    private static int blend(float ratio) {
        ratio = Math.max(0, Math.min(1, ratio));
        return Color.rgb(Math.round(Color.red(LIGHT) + (Color.red(DARK) - Color.red(LIGHT)) * ratio),
                Math.round(Color.green(LIGHT) + (Color.green(DARK) - Color.green(LIGHT)) * ratio),
                Math.round(Color.blue(LIGHT) + (Color.blue(DARK) - Color.blue(LIGHT)) * ratio));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(width, heightMeasureSpec);
        int spec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) / 2f, cy = (b - t) / 2f;
        // This stub fixes the radius at three quarters of half the smaller side, whereas the
        // library takes the fraction from the radiusPercent attribute.
        float radius = Math.min(cx, cy) * 0.75f;
        order.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            float[] p = points[i];
            int x = Math.round(cx + p[0] * radius - tag.getMeasuredWidth() / 2f);
            int y = Math.round(cy + p[1] * radius - tag.getMeasuredHeight() / 2f);
            tag.layout(x, y, x + tag.getMeasuredWidth(), y + tag.getMeasuredHeight());
            float depth = (p[2] + 1) / 2; // 0 at the back, 1 at the front
            tag.setScaleX(0.5f + 0.5f * depth);
            tag.setScaleY(0.5f + 0.5f * depth);
            tag.setAlpha(0.3f + 0.7f * depth);
            order.add(i);
        }
        Collections.sort(order, (a, b2) -> Float.compare(points[a][2], points[b2][2]));
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return i < order.size() ? order.get(i) : i;
    }

    /** Turns the sphere about the vertical axis by ax and the horizontal one by ay (radians). */
    private void rotate(float ax, float ay) {
        double sinX = Math.sin(ax), cosX = Math.cos(ax), sinY = Math.sin(ay), cosY = Math.cos(ay);
        for (float[] p : points) {
            double x = p[0] * cosX + p[2] * sinX;
            double z = -p[0] * sinX + p[2] * cosX;
            double y = p[1] * cosY - z * sinY;
            p[2] = (float) (p[1] * sinY + z * cosY);
            p[0] = (float) x;
            p[1] = (float) y;
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float size = Math.max(1, Math.min(getWidth(), getHeight()));
                rotate((ev.getX() - lastX) / size * 3, (ev.getY() - lastY) / size * 3);
                lastX = ev.getX();
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
