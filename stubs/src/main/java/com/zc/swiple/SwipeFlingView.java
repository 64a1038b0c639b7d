// Stand-in for SwipeFlingView (com.zc.swiple, not served here): a stack of cards, one per row of
// its Adapter, the top card in front and up to two more peeking out below. Dragging the top card
// sideways tilts it and reports the progress (-1 left .. 1 right); let go past a third of the width
// (or selectLeft / selectRight) and it flies out that side, which is reported with the card's
// 1-based adapter position as the data object. A tap on the top card reports its 0-based position
// and item. selectComeBackCard brings the last card out back on top.
package com.zc.swiple;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Deque;

public class SwipeFlingView extends FrameLayout {

    private static final int SHOWN = 3;
    private static final int ABOUT_TO_EMPTY = 3;
    private static final long DURATION = 250;

    public interface OnSwipeFlingListener {
        void onStartDragCard();

        boolean canLeftCardExit();

        boolean canRightCardExit();

        void onPreCardExit();

        /** dataObject: the card's 1-based adapter position; triggerByTouchMove: thrown by a drag. */
        void onLeftCardExit(View selectedView, Object dataObject, boolean triggerByTouchMove);

        void onRightCardExit(View selectedView, Object dataObject, boolean triggerByTouchMove);

        /** Not raised here: the cards have no super-like gesture. */
        void onSuperLike(View selectedView, Object dataObject, boolean triggerByTouchMove);

        /** The card that flew out has finished its flight. */
        void onTopCardViewFinish();

        /** After a card leaves while this few or fewer remain. */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onAdapterEmpty();

        /** scrollProgressPercent: -1 (fully left) .. 1 (fully right). */
        void onScroll(View selectedView, float scrollProgressPercent);

        void onEndDragCard();

        /** position: the 0-based adapter position of the card brought back. */
        void onReversed(int position);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    private final int touchSlop;
    private final Deque<Integer> gone = new ArrayDeque<>();
    private Adapter adapter;
    private OnSwipeFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private int top;
    private View topCard;
    private int running;
    private float downX, downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutCards();
        }

        @Override
        public void onInvalidated() {
            layoutCards();
        }
    };

    public SwipeFlingView(Context context) {
        this(context, null);
    }

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        resetData();
    }

    public void setOnSwipeFlingListener(OnSwipeFlingListener listener) {
        this.flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Back to the first card, forgetting the cards gone. */
    public void resetData() {
        top = 0;
        gone.clear();
        layoutCards();
    }

    /** True when no card is left to swipe. */
    public boolean hasNoEnoughCardSwipe() {
        return adapter == null || top >= adapter.getCount();
    }

    public boolean isAnimationRunning() {
        return running > 0;
    }

    public void selectLeft(boolean triggerByTouchMove) {
        exit(false, triggerByTouchMove);
    }

    public void selectRight(boolean triggerByTouchMove) {
        exit(true, triggerByTouchMove);
    }

    /** Brings the last card that flew out back on top; animated, it slides back in from its side. */
    public void selectComeBackCard(boolean animated) {
        if (gone.isEmpty()) return;
        int side = gone.pop();
        top--;
        layoutCards();
        if (animated && topCard != null) {
            topCard.setTranslationX(side * getWidth());
            animate(topCard, 0, 0, null);
        }
        if (flingListener != null) flingListener.onReversed(top);
    }

    private void layoutCards() {
        removeAllViews();
        topCard = null;
        if (adapter == null) return;
        int last = Math.min(adapter.getCount(), top + SHOWN) - 1;
        for (int position = last; position >= top; position--) {
            View card = adapter.getView(position, null, this);
            int depth = position - top;
            float scale = 1f - 0.05f * depth;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(depth * 12 * getResources().getDisplayMetrics().density);
            addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (depth == 0) topCard = card;
        }
    }

    /** The top card leaves to the right (or left); a listener may keep it. */
    private void exit(boolean right, boolean byTouch) {
        View card = topCard;
        if (card == null) return;
        if (flingListener != null && !(right ? flingListener.canRightCardExit() : flingListener.canLeftCardExit())) {
            animate(card, 0, 0, null);
            return;
        }
        if (flingListener != null) flingListener.onPreCardExit();
        Integer data = top + 1;
        gone.push(right ? 1 : -1);
        top++;
        topCard = null;
        if (flingListener != null) {
            if (right) flingListener.onRightCardExit(card, data, byTouch);
            else flingListener.onLeftCardExit(card, data, byTouch);
        }
        int width = Math.max(getWidth(), 1);
        animate(card, (right ? 1.5f : -1.5f) * width, card.getTranslationY(), () -> {
            layoutCards();
            if (flingListener == null) return;
            flingListener.onTopCardViewFinish();
            int left = adapter.getCount() - top;
            if (left <= ABOUT_TO_EMPTY) flingListener.onAdapterAboutToEmpty(left);
            if (left <= 0) flingListener.onAdapterEmpty();
        });
    }

    private void animate(View card, float x, float y, Runnable end) {
        running++;
        card.animate().translationX(x).translationY(y).rotation(x / Math.max(getWidth(), 1) * 20)
                .setDuration(DURATION).withEndAction(() -> {
                    running--;
                    if (end != null) end.run();
                }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && topCard != null && !isAnimationRunning()) {
            return Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null || isAnimationRunning()) return false;
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (flingListener != null) flingListener.onStartDragCard();
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    topCard.setRotation(dx / Math.max(getWidth(), 1) * 20);
                    if (flingListener != null) {
                        flingListener.onScroll(topCard, Math.max(-1f, Math.min(1f, dx / Math.max(getWidth() / 2f, 1))));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (itemClickListener != null) itemClickListener.onItemClicked(top, adapter.getItem(top));
                    return true;
                }
                dragging = false;
                if (flingListener != null) flingListener.onEndDragCard();
                if (Math.abs(dx) > getWidth() / 3f) {
                    exit(dx > 0, true);
                } else {
                    if (flingListener != null) flingListener.onScroll(topCard, 0);
                    animate(topCard, 0, 0, null);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (flingListener != null) flingListener.onEndDragCard();
                    animate(topCard, 0, 0, null);
                }
                return true;
            default:
                return true;
        }
    }
}
