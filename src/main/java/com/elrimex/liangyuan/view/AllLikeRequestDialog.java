/*
 * Builds a dialog from two avatar urls and a message stored in its arguments, and loads both
 * avatars with a square placeholder. A tap on the chat button goes to a callback set at creation,
 * and then the dialog closes.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.util.L;

/**
 * Mutual-like dialog: both avatars, the message, and a button that hands over to the caller's chat.
 */
public class AllLikeRequestDialog extends NoTitleDialogFragment {

    /**
     * Set only by getNewInstance, and kept in this field rather than in the arguments bundle like
     * the strings.
     */
    private IRequestChat mRequestChat;

    public static AllLikeRequestDialog getNewInstance(String myAvatar, String otherAvatar, String content, IRequestChat requestChat) {
        AllLikeRequestDialog dialog = new AllLikeRequestDialog();
        Bundle bundle = new Bundle();
        // Under these keys, data holds my avatar, extra0 the other user's avatar and extra1 the
        // message text. onCreateView reads the same keys back.
        bundle.putString("data", myAvatar);
        bundle.putString("extra0", otherAvatar);
        bundle.putString("extra1", content);
        dialog.setArguments(bundle);
        dialog.mRequestChat = requestChat;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_all_like_request, container, false);
        // Both avatars load asynchronously through L, so they may appear after this view is
        // returned.
        L.getInstance().load(getArguments().getString("data"), (ImageView) view.findViewById(R.id.dialog_all_like_myavatar), R.drawable.holder_avatar_square);
        L.getInstance().load(getArguments().getString("extra0"), (ImageView) view.findViewById(R.id.dialog_all_like_otheravatar), R.drawable.holder_avatar_square);
        ((TextView) view.findViewById(R.id.dialog_all_like_content)).setText(getArguments().getString("extra1"));
        view.findViewById(R.id.dialog_all_like_chat).setOnClickListener(v -> {
            // With no callback set, the button only closes the dialog.
            if (mRequestChat != null) {
                mRequestChat.toChat();
            }
            // Dismiss runs after the callback, so the caller's chat step starts while the dialog
            // is still showing.
            dismiss();
        });
        view.findViewById(R.id.dialog_all_like_close).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Implemented by the caller, and toChat runs once for each tap on the chat button.
     */
    public interface IRequestChat {
        void toChat();
    }
}
