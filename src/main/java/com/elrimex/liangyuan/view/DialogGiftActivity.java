/*
 * Shows a bottom-anchored gift dialog that splits a gift list into pages of eight, lets the user
 * send the chosen gift, and can open the wallet. getNewInstance stores the gift result in the
 * arguments. onCreateView reads it back, shows the bean balance, and builds one DialogGiftFragment
 * per page inside a ViewPager. The selection is shared through the static fields
 * Config.chooseGiftGift and GiftGiftAdapter.chooseView. Both are cleared on every page change,
 * together with a broadcast that makes each registered page clear its own choose flags.
 */
package com.elrimex.liangyuan.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.CustomPagerAdapter;
import com.elrimex.liangyuan.adapter.GiftGiftAdapter;
import com.elrimex.liangyuan.bean.GiftGift;
import com.elrimex.liangyuan.request.GiftGiftGiveRequest;
import com.elrimex.liangyuan.result.GiftGiftResult;
import com.elrimex.liangyuan.ui.me.mywallet.MyWalletActivity;
import com.elrimex.liangyuan.util.T2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DialogGiftActivity extends NoTitleDialogFragment {
    /**
     * Overwritten by every getNewInstance call. The gift data is kept in the fragment arguments.
     */
    private static DialogGiftActivity dialog;
    @BindView(R.id.dialog_gift_indicator)
    LinearLayout dialogGiftIndicator;
    @BindView(R.id.dialog_gift_bean)
    TextView dialogGiftBean;
    @BindView(R.id.dialog_gift_recharge)
    LinearLayout dialogGiftRecharge;
    @BindView(R.id.dialog_gift_give)
    TextView dialogGiftGive;
    private List<GiftGift> mGiftGift;
    private List<Fragment> fragments;
    private List<GiftGift> thisGiftGift;
    private DialogGiftFragment dialogGiftFragment;
    private Bundle mBundle;
    ViewPager dialogGiftPager;
    private GiftGiftGiveRequest giftGiftGiveRequest;
    private IDialogGiftActivity iDialogGiftActivity;

    /**
     * 获得当前对象
     * 并传入数据
     */
    public static DialogGiftActivity getNewInstance(GiftGiftResult mGiftGiftResult) {
        dialog = new DialogGiftActivity();
        Bundle bundle = new Bundle();
        // Read back in onCreateView under the same key "data" and cast to GiftGiftResult.
        bundle.putSerializable("data", mGiftGiftResult);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * dialog属性
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        // Full width, as tall as its content, at the bottom of the screen, with the window
        // background removed.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift, container, false);
        // These views are found with findViewById on the inflated layout, not through the bound
        // fields.
        view.findViewById(R.id.dialog_gift_recharge).setOnClickListener(v -> DialogGiftRecharge());
        view.findViewById(R.id.dialog_gift_give).setOnClickListener(v -> DialogGiftGive());
        //礼物
        GiftGiftResult giftGiftResult = (GiftGiftResult) getArguments().getSerializable("data");
        // Requires the arguments set by getNewInstance; without them getArguments() returns null
        // and this line throws.
        mGiftGift = giftGiftResult.getLists();
        ((TextView)view.findViewById(R.id.dialog_gift_bean)).setText(giftGiftResult.getU_bean()+"金豆");
        //初始化
        fragments = new ArrayList<>();
        // The page count is the list size divided by eight, rounded up. Example: 19 gifts give 19
        // / 8 = 2 with remainder 3, so 3 pages; the third page walks indices 16 to 23 and keeps
        // only 16, 17 and 18. An empty list gives no pages.
        for (int j = 0; j < (mGiftGift.size() % 8 == 0 ? mGiftGift.size() / 8 : mGiftGift.size() / 8 + 1); j++) {
            thisGiftGift = new ArrayList<>();
            for (int i = j * 8; i < (j + 1) * 8; i++) {
                if (i < mGiftGift.size()) {
                    thisGiftGift.add(mGiftGift.get(i));
                }
            }
            dialogGiftFragment = new DialogGiftFragment();
            mBundle = new Bundle();
            // Each page gets its own list under the key giftGiftList, which DialogGiftFragment
            // reads in its setArguments.
            mBundle.putSerializable("giftGiftList", (Serializable) thisGiftGift);
            dialogGiftFragment.setArguments(mBundle);
            fragments.add(dialogGiftFragment);
        }
        // Using the child fragment manager ties the pages to this dialog rather than to the
        // activity.
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getChildFragmentManager(), fragments);
        dialogGiftPager = (ViewPager) view.findViewById(R.id.dialog_gift_pager);
        dialogGiftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages drops the current choice, so a gift picked on another page
                // cannot be sent. The broadcast action matches the one each DialogGiftFragment
                // registers for, so every page still registered clears its choose flags.
                Config.chooseGiftGift = null;
                GiftGiftAdapter.chooseView = null;
                getActivity().sendBroadcast(new Intent("com.elrimex.youyouliangyuan.view.DialogGiftFragment"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialogGiftPager.setAdapter(customPagerAdapter);
        return view;
    }

    /**
     * 充值
     */
    private void DialogGiftRecharge() {
        // Opens the wallet screen, then closes the gift dialog.
        startActivity(new Intent(getContext(), MyWalletActivity.class));
        dismiss();
    }

    /**
     * 送礼
     */
    private void DialogGiftGive() {
        // Nothing is sent until a gift has been chosen. The request carries the chosen gift's g_id
        // and Config.buid.
        if (Config.chooseGiftGift != null) {
            giftGiftGiveRequest = new GiftGiftGiveRequest() {
                @Override
                public void onSuccessResult(String s) {
                    // The listener is optional and runs before the toast and the dismissal; the
                    // raw response string is the toast text.
                    if (DialogGiftActivity.this.iDialogGiftActivity!=null){
                        DialogGiftActivity.this.iDialogGiftActivity.onSuccessResult();
                    }
                    T2.getInstance().show(s, Toast.LENGTH_LONG);
                    DialogGiftActivity.this.dismiss();
                }
            };
            giftGiftGiveRequest.GiftGiftGive(Config.chooseGiftGift.getG_id(), Config.buid);
        } else {
            T2.getInstance().show("请选择礼物", Toast.LENGTH_LONG);
        }
    }

    /**
     * Returns this so it can be chained after getNewInstance; only one listener is kept.
     */
    public DialogGiftActivity setiDialogGiftActivity(IDialogGiftActivity iDialogGiftActivity){
        this.iDialogGiftActivity = iDialogGiftActivity;
        return this;
    }

    //接口
    public interface IDialogGiftActivity {
        void onSuccessResult();

    }


}
