/*
 * Pairs the splash view's two callbacks with the presenter requests behind them: settings, user
 * refresh, follow-up updates, chat login and identity status.
 */
package com.elrimex.liangyuan.ui.entry.splash;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

public class SplashContract {

    public interface View extends IView {
        void onCommonSettingsResult();

        void userInfoReturn();
    }

    interface Presenter extends IPresenter<View> {

        void doCommonSettings();

        void userInfo();

        void doUpdate();

        void doUpdateRegistrationId(String rid);

        void doNimLogin(String account, String token);

        void indexIdauth();

    }
}
