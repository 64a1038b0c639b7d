/*
 * Pairs the jisu screen's view callbacks, which show a user's details and a send result, with the
 * presenter calls that load those details by user id and send a message.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.UserJisu;
import com.elrimex.liangyuan.result.IndexSendJisuResult;

public class UserJisuContract {
    interface View extends IView {
        void setUserJisu(UserJisu userJisu);


        void sendJisuResult(IndexSendJisuResult indexSendJisuResult);
    }

    interface Presenter extends IPresenter<View> {

        void getUserJisu(int user_id);

        void sendJisu(int user_id, String u_jisu_photo);
    }
}
