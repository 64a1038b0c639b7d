/*
 * A dialog that shows two avatars, a title and a body text, and closes when its one button is
 * tapped. getNewInstance stores the four strings in the argument bundle. onCreateView inflates the
 * layout and binds the annotated fields through ButterKnife, onViewCreated fills those views from
 * the arguments, and onDestroyView releases the binding. The bound view fields are only usable
 * between the bind in onCreateView and the unbind in onDestroyView.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.util.L;

/**
 * Description:拉线请求弹窗,分别显示我跟他的头像
 */

public class PullWiresRequestDialog extends NoTitleDialogFragment {

    @BindView(R.id.dialog_pull_wires_request_myavatar)
    RoundedImageView dialogPullWiresRequestMyavatar;
    @BindView(R.id.dialog_pull_wires_request_othreavatar)
    RoundedImageView dialogPullWiresRequestOthreavatar;
    @BindView(R.id.wc_fqx_title)
    TextView wcFqxTitle;
    @BindView(R.id.wc_fqx_content)
    TextView wcFqxContent;
    /**
     * Kept from the bind in onCreateView so that onDestroyView can clear the view fields again.
     */
    Unbinder unbinder;
    /**
     * 获取本弹窗的实例
     */
    public static PullWiresRequestDialog getNewInstance(String myavatar, String otheravatar, String title, String content) {
        // The values go into the arguments, which onViewCreated reads.
        PullWiresRequestDialog dialog = new PullWiresRequestDialog();
        Bundle args = new Bundle();
        args.putString("myAvatar", myavatar);
        args.putString("otherAvatar", otheravatar);
        args.putString("title", title);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container argument is not used; the layout is inflated with no parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pull_wires_request, null);
        // Binding must happen before onViewCreated, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is null if the dialog was built with the plain constructor instead of
        // getNewInstance, and the reads below would then throw.
        Bundle args = getArguments();
        L.getInstance().load(args.getString("myAvatar"), dialogPullWiresRequestMyavatar, R.drawable.holder_avatar_square);
        L.getInstance().load(args.getString("otherAvatar"), dialogPullWiresRequestOthreavatar, R.drawable.holder_avatar_square);
        wcFqxTitle.setText(args.getString("title"));
        wcFqxContent.setText(args.getString("content"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields, so they must not be touched after this point.
        unbinder.unbind();
    }


    /**
     * A click on dialog_pull_wires_request_iknow only dismisses the dialog; nothing is reported
     * back to the caller.
     */
    @OnClick(R.id.dialog_pull_wires_request_iknow)
    public void onViewClicked() {
        dismiss();
    }
}
