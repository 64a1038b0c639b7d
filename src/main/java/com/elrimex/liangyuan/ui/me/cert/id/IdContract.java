/*
 * Declares the two roles of the ID certification screen. Each of the Presenter's do* requests
 * answers through the matching on* callback of View, or through onError from IView when it fails.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.User;

import java.io.File;

class IdContract {

    interface View extends IView {

        void onExampleSuccess(ExampleImage front, ExampleImage hand);
        void onCompressSuccess(File frontFile, File handFile);
        void onUploadSuccess(String url_front, String url_hand);
        void onInfoSuccess(User user);
        void onCommitSuccess();
    }

    interface Presenter extends IPresenter<View> {

        void doFetchExample();
        void doCompress(Context context, String path_front, String path_hand);
        /**
         * A null file marks a side that needs no upload; its data_* string is reported as that
         * side's URL instead.
         */
        void doUpload(int type, File file_front, File file_hand, String data_front, String data_hand);
        void doCommit(int type, String front, String hand);
        void doGetInfo();
    }
}
