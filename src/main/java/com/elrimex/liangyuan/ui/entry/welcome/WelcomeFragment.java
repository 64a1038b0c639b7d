/*
 * Renders one guide page from a serialized Welcome. getNewInstance stores it in the arguments
 * under "data", and onViewInit reads it back to load the image and set the title and subtitle. On
 * the page titled text_welcome_title_4, tapping the image closes the hosting activity.
 */
package com.elrimex.liangyuan.ui.entry.welcome;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Welcome;
import com.elrimex.liangyuan.util.L;

public class WelcomeFragment extends BaseFragment {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.subtitle)
    TextView mSubtitle;

    public static WelcomeFragment getNewInstance(Welcome data) {
        WelcomeFragment welcome = new WelcomeFragment();
        Bundle bundle = new Bundle();
        // Arguments survive fragment recreation, which a plain field would not.
        bundle.putSerializable("data", data);
        welcome.setArguments(bundle);
        return welcome;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        Welcome data = (Welcome) getArguments().getSerializable("data");
        if (data != null) {
            L.getInstance().load(data.getImageResId(), mImage);
            mTitle.setText(data.getTitleResId());
            mSubtitle.setText(data.getSubTitleResId());
            // The title resource identifies the last guide page. Every other page explicitly
            // clears the image listener.
            if (data.getTitleResId() == R.string.text_welcome_title_4) {
                mImage.setOnClickListener(v -> getActivity().finish());
            } else {
                mImage.setOnClickListener(null);
            }
        }
    }
}
