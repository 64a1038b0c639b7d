/*
 * Pairs the contact screen's view and presenter: each presenter request reports success through
 * the view's matching Return callback.
 */
package com.elrimex.liangyuan.ui.contactinformation;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

public class ContactInformationContract {
    interface View extends IView{

        void GiftNocontactReturn(String msg);

        void GiftContactReturn(String msg);
    }

    interface Presenter extends IPresenter<View>{
        void GiftNocontact();

        void GiftContact(String u_qq, String u_vx, String u_mobile);
    }
}
