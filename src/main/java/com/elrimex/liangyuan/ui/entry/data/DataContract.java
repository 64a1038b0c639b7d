/*
 * Declares what the profile-entry screen and its presenter exchange: the presenter uploads an
 * avatar file or submits profile edits and reports each success through the matching View
 * callback.
 */
package com.elrimex.liangyuan.ui.entry.data;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

import java.io.File;

class DataContract {
    interface View extends IView {

        void onUploadSuccess(String url);

        void onUpdateSuccess(User user);
    }

    interface Presenter extends IPresenter<View> {

        void doUpload(File file);

        void doUpdate(String avatar, String nickName, String gender, int[] loc, String birth, int income, String info);
    }
}
