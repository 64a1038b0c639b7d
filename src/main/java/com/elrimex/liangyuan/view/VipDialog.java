/*
 * A dialog that presents VIP features as eight swipeable pages with a circle indicator, plus two
 * buttons that both open MarketActivity. getNewInstance records the buy point in PointManager,
 * stores the type in the arguments and picks a toast string into a static field. onCreateView
 * builds the pager and opens it at the page for that type, and PlaceholderFragment draws each page
 * from its 1-based section number. The type constants double as these page numbers, so the page
 * index is always the type minus one.
 */
package com.elrimex.liangyuan.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.util.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.relex.circleindicator.CircleIndicator;

public class VipDialog extends NoTitleDialogFragment {

    /**
     * The values 1 to 8 are both the dialog type and the 1-based page number. Changing them shifts
     * which page opens and which image and text each page shows.
     */
    public static final int HIDE = 1;
    public static final int ALL = 2;
    public static final int LIMITLESS_TALK = 3;
    public static final int ONLINE_NOTIFICATION = 4;
    public static final int ADVANCE_FILTER = 5;
    public static final int TOP = 6;
    public static final int ONLINE = 7;
    public static final int MATCHING = 8;

    /**
     * Static, so every getNewInstance call overwrites it; it holds the choice for the most
     * recently created dialog, not for a given instance.
     */
    private static int mToastResId;

    /**
     * SOURCE retention means the annotation only guides lint at compile time; at run time any int
     * can still be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HIDE, ALL, LIMITLESS_TALK , ONLINE_NOTIFICATION, ADVANCE_FILTER, TOP, ONLINE , MATCHING})
    public @interface Type {
    }

    public static VipDialog getNewInstance(@Type int data, PointManager.Point buyPoint) {
        // The shared PointManager is updated here, before and whether or not the dialog is ever
        // shown.
        PointManager.getInstance().setBuyPoint(buyPoint);
        VipDialog dialog = new VipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        dialog.setArguments(bundle);
        // For example, MATCHING (8) selects toast_vip_8, while an unlisted value such as 0 falls
        // to the default toast_vip_1.
        switch (data) {
            case HIDE:
                mToastResId = R.string.toast_vip_1;
                break;
            case ALL:
                mToastResId = R.string.toast_vip_2;
                break;
            case LIMITLESS_TALK:
                mToastResId = R.string.toast_vip_3;
                break;
            case ONLINE_NOTIFICATION:
                mToastResId = R.string.toast_vip_4;
                break;
            case ADVANCE_FILTER:
                mToastResId = R.string.toast_vip_5;
                break;
            case TOP:
                mToastResId = R.string.toast_vip_6;
                break;
            case ONLINE:
                mToastResId = R.string.toast_vip_7;
                break;
            case MATCHING:
                mToastResId = R.string.toast_vip_8;
                break;
            default:
                mToastResId = R.string.toast_vip_1;
                break;
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        // A transparent window background drops the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip, container);
        ViewPager pager = view.findViewById(R.id.pager);
        CircleIndicator indicator = view.findViewById(R.id.indicator);
        Button upgrade = view.findViewById(R.id.upgrade);
        Button profit = view.findViewById(R.id.profit);
        // The child fragment manager ties the page fragments to this dialog's lifecycle.
        pager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        // The type becomes a 0-based index. For example, ONLINE (7) opens index 6, the seventh
        // page, and a missing "data" value falls back to 1, which is index 0.
        pager.setCurrentItem(getArguments().getInt("data", 1) - 1);
        indicator.setViewPager(pager);
        // Both buttons do the same thing: they start MarketActivity with isClose set to false,
        // then close this dialog.
        upgrade.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), MarketActivity.class).putExtra("isClose",false));
            dismiss();
        });
        profit.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), MarketActivity.class).putExtra("isClose",false));
            dismiss();
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Converts the 0-based pager position to the 1-based type constants. For example,
            // position 2 maps to LIMITLESS_TALK (3).
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Matches the eight type constants; any position beyond them would render the default
            // page.
            return 8;
        }
    }

    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_vip_fragment, container, false);

            @DrawableRes int imageResId;
            @StringRes int textResId, textTextId;
            // The string numbers do not follow the type order. LIMITLESS_TALK uses text_vip_5,
            // ONLINE_NOTIFICATION uses text_vip_3, ADVANCE_FILTER uses text_vip_6 and TOP uses
            // text_vip_4, so the pairing is set by each case and not by the number.
            switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
                case HIDE:
                    imageResId = R.mipmap.icon_viptc_ltxxyd;
                    textResId = R.string.text_vip_1;
                    textTextId = R.string.text_vip_1_text;
                    break;
                case ALL:
                    imageResId = R.mipmap.icon_viptc_ckqbfw;
                    textResId = R.string.text_vip_2;
                    textTextId = R.string.text_vip_2_text;
                    break;
                case LIMITLESS_TALK:
                    imageResId = R.mipmap.icon_viptc_wxcl;
                    textResId = R.string.text_vip_5;
                    textTextId = R.string.text_vip_5_text;
                    break;
                case ONLINE_NOTIFICATION:
                    imageResId = R.mipmap.icon_viptc_jsjztz;
                    textResId = R.string.text_vip_3;
                    textTextId = R.string.text_vip_3_text;
                    break;
                case ADVANCE_FILTER:
                    imageResId = R.mipmap.icon_viptc_jqsx;
                    textResId = R.string.text_vip_6;
                    textTextId = R.string.text_vip_6_text;
                    break;
                case TOP:
                    imageResId = R.mipmap.icon_viptc_sqzd;
                    textResId = R.string.text_vip_4;
                    textTextId = R.string.text_vip_4_text;
                    break;
                case ONLINE:
                    imageResId = R.mipmap.icon_viptc_online;
                    textResId = R.string.text_vip_7;
                    textTextId = R.string.text_vip_7_text;
                    break;
                case MATCHING:
                    imageResId = R.mipmap.icon_vippipei;
                    textResId = R.string.text_vip_8;
                    textTextId = R.string.text_vip_8_text;
                    break;
                default:
                    imageResId = R.mipmap.icon_viptc_ltxxyd;
                    textResId = R.string.text_vip_1;
                    textTextId = R.string.text_vip_1_text;
                    break;
            }

            ImageView image = view.findViewById(R.id.image);
            TextView text = view.findViewById(R.id.text);
            TextView desc = view.findViewById(R.id.desc);
            L.getInstance().load(imageResId, image);
            // The *_text string goes to the view with id text, and the plain string goes to desc.
            text.setText(textTextId);
            desc.setText(textResId);
            return view;
        }
    }
}
