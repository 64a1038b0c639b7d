/*
 * A FrameLayout that inflates empty_couponlist in its constructor and adds it as a child, keeping
 * the look section and its title. showLook switches between two states by a string flag. Clicks on
 * the look section go to an optional listener, which is read at click time, so it may be set after
 * construction.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

public class EmptyCouponListView extends FrameLayout {

    private TextView empty_coupon_look_title;

    private LinearLayout empty_coupon_look;
    private IEmptyCouponListView iEmptyCouponListView;
    /**
     * For example, "1" shows the section and sets 没有可用优惠券. Any other flag, null included, hides
     * the section and sets 暂无内容.
     */
    public void showLook(String flag){
        empty_coupon_look.setVisibility("1".equals(flag)?VISIBLE:GONE);
        empty_coupon_look_title.setText("1".equals(flag)?"没有可用优惠券":"暂无内容");
    }
    public EmptyCouponListView(@NonNull Context context) {
        // Both shorter constructors lead to the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public EmptyCouponListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyCouponListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // Inflated with no parent, so the root's layout_ attributes are ignored and addView
        // applies FrameLayout's default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.empty_couponlist, null);
        empty_coupon_look_title = inflate.findViewById(R.id.empty_coupon_look_title);

        empty_coupon_look = inflate.findViewById(R.id.empty_coupon_look);
        empty_coupon_look.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing.
                if(null!=iEmptyCouponListView){
                    iEmptyCouponListView.OnClickListener();
                }
            }
        });

        addView(inflate);

        invalidate();
    }


    public void setiEmptyCouponListView(IEmptyCouponListView iEmptyCouponListView) {
        this.iEmptyCouponListView = iEmptyCouponListView;
    }

    public interface IEmptyCouponListView {
        void OnClickListener();
    }

}
