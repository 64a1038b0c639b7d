/*
 * Declares the three-step report flow: each presenter step (compress, upload, commit) answers
 * through its matching view callback, and the view starts the next step from that callback.
 */
package com.elrimex.liangyuan.ui.dynamic.report;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

import java.io.File;
import java.util.List;

class ReportContract {

    interface View extends IView {

        void onCompressSuccess(List<File> files);

        void onUploadSuccess(List<String> urls);

        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<ReportContract.View> {

        void doCompress(Context context, List<String> images);

        void doUpload(List<File> files);

        /**
         * reportMode picks the endpoint and id field; reportType is the 1-based picked type.
         */
        void doCommit(List<String> urls, String content, int reportMode, int reportType,
                      int reportId);

    }
}
