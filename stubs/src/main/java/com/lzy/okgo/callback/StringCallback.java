/* Stand-in for OkGo 2.x's com.lzy.okgo.callback.StringCallback: the response body as text. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertSuccess(Response response) throws Exception {
        String s = StringConvert.create().convertSuccess(response);
        response.close();
        return s;
    }
}
