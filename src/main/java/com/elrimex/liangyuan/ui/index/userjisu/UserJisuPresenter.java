/*
 * Turns the jisu contract calls into request objects whose callbacks pass results to the view.
 * Errors arrive as a code and a message and are reported as a Throwable carrying only the message,
 * while successes are forwarded unchanged. Each callback first checks that getBaseView still
 * yields a view, so late responses are dropped.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.UserJisu;
import com.elrimex.liangyuan.request.IndexSendJisuRequest;
import com.elrimex.liangyuan.request.IndexUserJisuRequest;
import com.elrimex.liangyuan.result.IndexSendJisuResult;
import com.trello.rxlifecycle.LifecycleProvider;

public class UserJisuPresenter extends BasePresenter<UserJisuContract.View> implements UserJisuContract.Presenter {
    public UserJisuPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    /**
     * Replaced on every getUserJisu call, whereas sendJisu keeps its request only in a local
     * variable.
     */
    private IndexUserJisuRequest indexUserJisuRequest;
    @Override
    public void getUserJisu(int user_id) {
        indexUserJisuRequest = new IndexUserJisuRequest(){



            @Override
            public void onErrorResult(String code, String msg) {
                if (getBaseView()!=null&&getBaseView().get()!=null)
                getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(UserJisu result) {
                if (getBaseView()!=null&&getBaseView().get()!=null)
                getView().setUserJisu(result);
            }
        };
        indexUserJisuRequest.userJisu(user_id);
    }

    @Override
    public void sendJisu(int user_id, String u_jisu_photo) {
        IndexSendJisuRequest indexSendJisuRequest = new IndexSendJisuRequest(){

            @Override
            public void onErrorResult(String code, String msg) {
                if (getBaseView()!=null&&getBaseView().get()!=null)
                getView().onError(new Throwable(msg));
            }

            @Override
            public void onSuccessResult(IndexSendJisuResult indexSendJisuResult) {
                if (getBaseView()!=null&&getBaseView().get()!=null)
                getView().sendJisuResult(indexSendJisuResult);
            }
        };
        // The id and text are passed through unchanged; the only blank-text guard is the
        // activity's submit button state.
        indexSendJisuRequest.IndexSendJisu(user_id,u_jisu_photo);
    }
}
