/*
 * Sends the contact screen's two requests and relays each success message to the view. Each call
 * builds a new request object whose onSuccessResult checks that the view is still attached before
 * calling back.
 */
package com.elrimex.liangyuan.ui.contactinformation;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.GiftContactRequest;
import com.elrimex.liangyuan.request.GiftNocontactRequest;
import com.trello.rxlifecycle.LifecycleProvider;

public class ContactInformationPresenter extends BasePresenter<ContactInformationContract.View> implements ContactInformationContract.Presenter{
    private GiftNocontactRequest giftNocontactRequest;
    private GiftContactRequest giftContactRequest;
    public ContactInformationPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GiftNocontact() {
       // A new request replaces the previous one in this field on each call.
       giftNocontactRequest = new GiftNocontactRequest(){
           @Override
           public void onSuccessResult(String msg) {
               // The message is dropped when getBaseView() or the object it holds is null.
               if (getBaseView() == null || getBaseView().get() == null){
                   return;
               }
               getView().GiftNocontactReturn(msg);
           }
       };
       giftNocontactRequest.GiftNocontact();
    }

    @Override
    public void GiftContact(String u_qq, String u_vx, String u_mobile) {
        giftContactRequest = new GiftContactRequest(){

            @Override
            public void onSuccessResult(String msg) {
                if (getBaseView() == null || getBaseView().get() == null){
                    return;
                }
                getView().GiftContactReturn(msg);
            }
        };
        // Values arrive in qq, wx, mobile order and pass to GiftBean unchanged.
        giftContactRequest.GiftBean(u_qq, u_vx, u_mobile);
    }
}
