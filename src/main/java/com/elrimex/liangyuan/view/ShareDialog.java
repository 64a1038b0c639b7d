/*
 * A bottom sheet that shares one web page through BiliShare to the chosen target. The page
 * parameters are kept both in a field and, serialized, in the arguments, so a recreated fragment
 * can read them back in onCreateView. Each target button calls share, which starts sharing when
 * parameters exist, passes the outcome to T2.getInstance().show, and dismisses the dialog in every
 * case. The cancel button only dismisses.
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

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.ShareListener;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.util.T2;

/**
 * Bottom sheet that shares a web page (a user, a dynamic, a topic) to the chosen target through the
 * share SDK, then closes.
 */
public class ShareDialog extends NoTitleDialogFragment {

    /**
     * Set directly by getNewInstance. After the fragment is recreated it stays null until
     * onCreateView restores it from the arguments.
     */
    private ShareParamWebPage mParam;

    public static ShareDialog getNewInstance(ShareParamWebPage param) {
        ShareDialog dialog = new ShareDialog();
        dialog.mParam = param;
        Bundle args = new Bundle();
        args.putSerializable("param", param);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart. Its window is pinned to the bottom edge and stretched to
        // full width, with the height following the content.
        Window window = getDialog().getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the arguments only when the field is empty, as happens after the system
        // rebuilds the fragment.
        if (mParam == null && getArguments() != null) {
            mParam = (ShareParamWebPage) getArguments().getSerializable("param");
        }
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.share_weixin).setOnClickListener(v -> share(SocializeMedia.WEIXIN));
        view.findViewById(R.id.share_moment).setOnClickListener(v -> share(SocializeMedia.WEIXIN_MONMENT));
        view.findViewById(R.id.share_qq).setOnClickListener(v -> share(SocializeMedia.QQ));
        view.findViewById(R.id.share_qzone).setOnClickListener(v -> share(SocializeMedia.QZONE));
        view.findViewById(R.id.share_sina).setOnClickListener(v -> share(SocializeMedia.SINA));
        view.findViewById(R.id.share_copy).setOnClickListener(v -> share(SocializeMedia.COPY));
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void share(SocializeMedia media) {
        // With no parameters, nothing is shared and no result is reported, but the dialog still
        // closes below.
        if (mParam != null) {
            BiliShare.global().share(getActivity(), media, mParam, new ShareListener() {
                @Override
                public void onSuccess(SocializeMedia type) {
                    // COPY gets its own success text; every other target gets the same
                    // shared-success text.
                    T2.getInstance().show(type == SocializeMedia.COPY ? "链接已复制" : "分享成功", T2.OK);
                }

                @Override
                public void onError(SocializeMedia type, String message) {
                    T2.getInstance().show(message, T2.ERR);
                }
            });
        }
        // dismiss runs as soon as sharing has started, not when it ends. The listener callbacks
        // can therefore arrive after the dialog has closed; they do not touch the dialog.
        dismiss();
    }
}
