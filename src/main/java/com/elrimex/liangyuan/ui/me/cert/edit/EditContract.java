/*
 * Pairs the edit screen's view callbacks with its presenter requests: each do request reports back
 * through the on callback for the same step. Submitting calls doCompress, doUpload, doCombine, a
 * doCommit method chosen by type, and then doFetchTopic, in that order.
 */
package com.elrimex.liangyuan.ui.me.cert.edit;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleTopic;

import java.io.File;
import java.util.List;

class EditContract {

    interface View extends IView {

        void onFetchExampleSuccess(String url1, String url2);

        void onCompressSuccess(List<File> files);

        void onUploadSuccess(List<String> images);

        void onCombineSuccess(String images);

        void onCommitSuccess(int topicId);

        void onFetchTopicSuccess(SimpleTopic topic);

    }

    interface Presenter extends IPresenter<View> {

        void doFetchExample(int type);

        void doCompress(Context context, List<String> list);

        void doUpload(List<File> files);

        /**
         * remote holds the upload results and local the screen's current list.
         */
        void doCombine(List<String> remote, List<String> local);

        void doCommitAcademic(String urls, String detail, String name, int id);

        void doCommitCar(String urls, int type, String detail, int id);

        void doCommitHouse(String urls, int type, String detail, int id);

        void doFetchTopic(int id);

    }

}
