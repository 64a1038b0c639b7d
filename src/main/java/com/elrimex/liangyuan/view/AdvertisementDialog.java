/*
 * Shows a list of advertisements in a swipeable top-anchored dialog and turns a tap on each ad
 * image into navigation to the screen its type names. getNewInstance stores the list in the
 * arguments. onCreateView feeds it to a pager whose adapter builds one AdvertisementFragment per
 * ad, each carrying its ad in its own arguments. A tap on the dialog root dismisses it, and
 * onDismiss then notifies the optional listener. show adds the dialog through its own transaction
 * and drops the request if the commit throws.
 */
package com.elrimex.liangyuan.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.dynamic.topic.list.ListActivity;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.util.L;

import java.io.Serializable;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class AdvertisementDialog extends NoTitleDialogFragment {

    private OnDismissListener mListener;

    public static AdvertisementDialog getNewInstance(List<Advertisement> advertisements) {
        AdvertisementDialog mDialog = new AdvertisementDialog();
        Bundle bundle = new Bundle();
        // The cast needs the list implementation itself to be Serializable, such as an ArrayList;
        // otherwise this throws ClassCastException.
        bundle.putSerializable("data", (Serializable) advertisements);
        mDialog.setArguments(bundle);
        mDialog.setCancelable(true);
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.TOP);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitting the
        // content.
        window.setLayout(-1, -2);
        // A transparent window background means only the layout's own drawing shows.
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_advertisement, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        CircleIndicator indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        ImageView closeView = (ImageView) view.findViewById(R.id.close);

        List<Advertisement> advertisements = (List) getArguments().getSerializable("data");
        // The child fragment manager ties the page fragments to this dialog's lifetime; a null
        // list would fail in getCount.
        pager.setAdapter(new FragmentAdapter(getChildFragmentManager(), advertisements));
        indicator.setViewPager(pager);
        // Taps on an ad image that has a click handler are consumed there and do not close the
        // dialog.
        view.setOnClickListener(v -> {
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including back-key cancels since the dialog is cancelable,
        // so the listener sees each close.
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commit throws IllegalStateException when the host has already saved its state; the
        // exception is swallowed and the dialog simply does not appear.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);     // 这里不一样  不会抛异常 也不会删除前面的
            transaction.commit();
        } catch (IllegalStateException ignored) {}
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby pages alive and rebuilds the others through
     * getItem, so each page must be re-creatable from its arguments alone.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {

        private List<Advertisement> mAdvertisements;

        FragmentAdapter(FragmentManager fm, List<Advertisement> mAdvertisements) {
            super(fm);
            this.mAdvertisements = mAdvertisements;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is made on each call, and the ad travels in its arguments so it
            // survives the pager rebuilding the page.
            return AdvertisementFragment.getNewInstance(mAdvertisements.get(position));
        }

        @Override
        public int getCount() {
            return mAdvertisements.size();
        }
    }


    /**
     * Public static with a factory, so the framework can re-instantiate it and restore the ad from
     * its arguments.
     */
    public static class AdvertisementFragment extends Fragment {

        public static AdvertisementFragment getNewInstance(Advertisement advertisement) {
            AdvertisementFragment fragment = new AdvertisementFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", advertisement);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_advertisement_dragment, container,false);
            //获取界面控件
            ImageView image = (ImageView) view.findViewById(R.id.image);
            //设置数据
            Advertisement advertisement = (Advertisement) getArguments().getSerializable("data");
            if (advertisement != null) {
                L.getInstance().load(advertisement.getImage(), image, R.drawable.holder_ads);
                // Each known type attaches one click target; any other type leaves the image with
                // no click handler.
                switch (advertisement.getType()) {
                    case Advertisement.TYPE_HTML:
                        image.setOnClickListener(v -> {
                            launchBrowser(advertisement.getUrl());
                        });
                        break;
                    case Advertisement.TYPE_USER:
                        image.setOnClickListener(v -> {
                            launchUser(advertisement.getViewId());
                        });
                        break;
                    case Advertisement.TYPE_DYNAMIC:
                        image.setOnClickListener(v -> {
                            launchDynamic(advertisement.getViewId());
                        });
                        break;
                    case Advertisement.TYPE_TOPIC:
                        image.setOnClickListener(v -> {
                            launchTopicDetail(advertisement.getViewId());
                        });
                        break;
                    case Advertisement.TYPE_OPENVIP:
                        image.setOnClickListener(v -> {
                            MarketActivity.start(getContext());
                        });
                        break;
                    case Advertisement.TYPE_JISU:
                        image.setOnClickListener(v -> {
                            startActivity(new Intent(getContext(), UserJisuPayActivity.class));
                        });
                        break;
                    case Advertisement.TYPE_QX:
                        // The stored user is read once, when the page view is built, and the click
                        // then picks the screen by getU_matching() > 0. This case requires a
                        // stored User, since mUser is dereferenced on every tap.
                        User mUser = App.realm.where(User.class).findFirst();
                        image.setOnClickListener(v -> {
                            startActivity(new Intent(getContext(), mUser.getU_matching() > 0 ? PullWiresNumActivity.class : PullWiresActivity.class));
                        });
                        break;
                }

            }
            return view;
        }

        /**
         * Opens the in-app browser with a fixed title and the ad URL under the "data" key.
         */
        private void launchBrowser(String url) {
            Intent intent = new Intent(getContext(), BrowserActivity.class);
            intent.putExtra("title", "活动详情");
            intent.putExtra("data", url);
            startActivity(intent);
        }

        private void launchUser(int userId) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("data", userId);
            intent.putExtra("mode", 1);
            intent.putExtra("user_type", 2);
            startActivity(intent);
        }

        private void launchDynamic(int dynamicId) {
            // Named in full because several DetailActivity classes share the simple name; this one
            // is the dynamic detail screen, not the imported user detail.
            Intent intent = new Intent(getContext(), com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity.class);
            intent.putExtra("data", dynamicId);
            startActivity(intent);
        }

        private void launchTopic() {
            startActivity(new Intent(getContext(), ListActivity.class));
        }

        private void launchTopicDetail(int a_id) {
            // Another DetailActivity, this one for a topic, also named in full.
            Intent intent = new Intent(getContext(), com.elrimex.liangyuan.ui.dynamic.topic.detail.DetailActivity.class);
            intent.putExtra("data", a_id);
            startActivity(intent);
        }
    }
}
