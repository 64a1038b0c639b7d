/*
 * Sends the parameters from API.getUserParams() to Gift/nocontact and, once a reply arrives,
 * signals completion through onSuccessResult without reading the body.
 */
package com.elrimex.liangyuan.request;

import com.lzy.okgo.callback.StringCallback;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.result.ISuccessResult;

import okhttp3.Call;
import okhttp3.Response;

public abstract class GiftNocontactRequest implements ISuccessResult<String>{

    public void GiftNocontact(){
        API.buildRequest(API.getUserParams(), "Gift/nocontact").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The empty string only marks that the call finished. An exception thrown by
                    // the subclass handler is caught and printed here.
                    onSuccessResult("");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
