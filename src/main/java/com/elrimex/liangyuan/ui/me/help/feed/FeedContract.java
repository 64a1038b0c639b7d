/*
 * Declares the two sides of a feedback submission: the presenter's compress, upload and commit
 * steps, and the view's success callbacks, each of which starts the next step.
 */
package com.elrimex.liangyuan.ui.me.help.feed;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

import java.io.File;
import java.util.List;

class FeedContract {
    interface View extends IView {
        void onCompressSuccess(List<File> files);
        void onUploadSuccess(List<String> urls);
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doCompress(Context context,List<String> paths);
        void doUpload(List<File> files);
        void doCommit(Context context,List<String> urls,String content);
    }
}
