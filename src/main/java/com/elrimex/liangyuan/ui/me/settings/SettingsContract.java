/*
 * Declares both sides of the settings screen: the view receives the version-check answer, and the
 * presenter handles version checks, push switching and logout.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class SettingsContract {

    interface View extends IView {

        void onVersionResult(boolean available);
    }

    interface Presenter extends IPresenter<View> {

        void doCheckVersion();

        void doWritePush(Context context, boolean isPush);

        void doLogout(Context context);
    }
}
