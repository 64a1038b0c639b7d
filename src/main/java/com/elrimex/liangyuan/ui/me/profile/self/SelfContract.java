/*
 * Declares the paired presenter and view interfaces for editing one's own profile. Each presenter
 * action (commit, upload, compress, contact update) has a matching view callback that reports its
 * result.
 */
package com.elrimex.liangyuan.ui.me.profile.self;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

import java.io.File;

class SelfContract {
    interface Presenter extends IPresenter<View> {
        void doCommit(HttpParams params);

        void doUpload(File file);

        void doCompress(Context context, String path);

        void GiftContact(String qq, String wx, String mobile);
    }

    interface View extends IView {
        void onCommitSuccess();

        void onUploadSuccess(String url);

        void onCompressSuccess(File file);

        void GiftContactReturn(String msg);
    }
}
