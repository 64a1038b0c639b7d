/*
 * Shows a coupon offer in a full-screen dialog and lets the user claim it. getNewInstance stores
 * the coupon both in a static field and as JSON in the fragment arguments. onCreateView fills the
 * text views from that coupon, falling back to the arguments when the static is null, and wires
 * the close and claim buttons. Claiming sends the coupon's c_id through a request whose success
 * callback shows the server's message and then dismisses the dialog.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.request.CouponCouponGetRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;

public class CouponDialog extends NoTitleDialogFragment {

    /**
     * Static and shared by every instance, so the last getNewInstance call wins. A copy is kept in
     * the fragment arguments and is read back only when the static is null after a process restart.
     */
    public static CouponResult mCouponResult;
    @BindView(R.id.dialog_coupon_avatar)
    ImageView dialogCouponAvatar;
    @BindView(R.id.dialog_coupon_close)
    ImageView dialogCouponClose;
    @BindView(R.id.dialog_coupon_content)
    TextView dialogCouponContent;
    @BindView(R.id.dialog_coupon_time)
    TextView dialogCouponTime;
    @BindView(R.id.dialog_coupon_get)
    TextView dialogCouponGet;
    @BindView(R.id.dialog_coupon_remark)
    TextView dialogCouponRemark;
    @BindView(R.id.dialog_coupon_layout)
    RelativeLayout dialogCouponLayout;
    Unbinder unbinder;
    private Animation animation;
    private CouponCouponGetRequest couponCouponGetRequest;

    public static CouponDialog getNewInstance(CouponResult couponResult) {
        mCouponResult = couponResult;
        CouponDialog dialog = new CouponDialog();
        Bundle args = new Bundle();
        // Serialised with fastjson so the coupon can travel in the arguments Bundle; onCreateView
        // parses it back into a CouponResult.
        args.putString("coupon", JSON.toJSONString(couponResult));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT in both directions and a null background, so only the dialog layout itself
        // is drawn.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        //关闭按钮
        dialogCouponClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // If neither the static nor the arguments supply a coupon, the getters below throw a
        // NullPointerException. The time line joins two values with a slash: days 3 and days_fw 30
        // show as "3/30".
        if (mCouponResult == null && getArguments() != null) {
            mCouponResult = JSON.parseObject(getArguments().getString("coupon"), CouponResult.class);
        }
        //内容
        dialogCouponContent.setText(mCouponResult.getTitle_two());
        //时间
        dialogCouponTime.setText(mCouponResult.getDays() + "/" + mCouponResult.getDays_fw());
        //立即领取
        dialogCouponGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponCouponGet();
            }
        });
        //备注
        dialogCouponRemark.setText(mCouponResult.getTitle());

        // The animation is loaded for each new view and attached to the layout before the view is
        // returned.
        animation = AnimationUtils.loadAnimation(S.getInstance().getIndexActivity(), R.anim.translate_conpou);
        dialogCouponLayout.setAnimation(animation);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the Unbinder throws if the same binding is unbound twice.
        unbinder.unbind();
    }

    /**
     * 领取优惠劵
     */
    private void CouponCouponGet() {
        // A new anonymous request is built on each claim tap. The response is read as JSON and its
        // msg field shown; if parsing throws, a fixed failure text is shown instead. The dialog is
        // dismissed in both cases.
        couponCouponGetRequest = new CouponCouponGetRequest() {
            @Override
            public void onSuccessResult(String s) {
                try {
                    T2.getInstance().show(JSON.parseObject(s).getString("msg"), Toast.LENGTH_LONG);
                } catch (Exception e) {
                    T2.getInstance().show("领取失败",Toast.LENGTH_LONG);
                }
                CouponDialog.this.dismiss();
            }
        };
        // Claims whichever coupon the static field holds at the time of the tap.
        couponCouponGetRequest.CouponCouponGet(mCouponResult.getC_id());
    }
}
