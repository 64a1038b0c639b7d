/*
 * Sends profile data to the server for the entry screen and passes the outcome back to the view.
 * doUpload posts an image file and hands the returned string to onUploadSuccess. doUpdate posts
 * the edited fields; on success it copies them onto the first locally stored User in one Realm
 * transaction and then calls onUpdateSuccess. Both requests start from API.getUserParams() and
 * send failures to the view's onError.
 */
package com.elrimex.liangyuan.ui.entry.data;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.io.File;
import java.util.Arrays;

class DataPresenter extends BasePresenter<DataContract.View> implements DataContract.Presenter {

    DataPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doUpload(File file) {
        // The upload goes to index/uploadimg with type 2 and the file under the "img" key; the
        // success string is passed on unchanged.
        HttpParams params = API.getUserParams();
        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);
        API.buildRequest(params, "index/uploadimg")
                .execute(new HTTPCallback<String>(getProvider()) {

                    @Override
                    public void onSuccess(String data) {
                        // The view is called only while its reference and the referenced view both
                        // exist, so a response that arrives after the screen is gone is dropped.
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onUploadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onError(e);
                    }
                });
    }

    @Override
    public void doUpdate(String avatar, String nickName, String gender, int[] location, String birth, int income, String info) {
        // A null or empty intro is replaced by a fixed default text. finalInfo holds that value
        // for the lambda below, which needs an effectively final variable.
        if (TextUtils.isEmpty(info)) info = "这个家伙很懒,什么都没有写...";
        String finalInfo = info;
        HttpParams params = API.getUserParams();
        params.put("img", avatar);
        params.put("username", nickName);
        params.put("sex", gender);
        // location must hold at least three entries: for {3, 7, 12} the server gets cityid "3-7"
        // and quyuid 12.
        params.put("cityid", location[0] + "-" + location[1]);
        params.put("quyuid", location[2]);
        params.put("birthday", birth);
        // The server value is one more than the local one: income 0 is sent as 1, while
        // setIncomeId(income) keeps 0 on the local User.
        params.put("income", income + 1);
        params.put("myinfo", info);
        params.put("version", "3.0.13");
        params.put("appversign", 1);
        API.buildRequest(params, "index/edituserinfo")
                .execute(new HTTPCallback<String>(getProvider()) {

                    @Override
                    public void onSuccess(String data) {
                        // If no User is stored, the transaction changes nothing and
                        // onUpdateSuccess receives null. The location is kept locally as
                        // Arrays.toString, for example "[3, 7, 12]".
                        User user = App.realm.where(User.class).findFirst();
                        App.realm.executeTransaction(realm -> {
                            if (user != null) {
                                user.setNickName(nickName);
                                user.setGender(gender);
                                user.setLocation(Arrays.toString(location));
                                user.setBirth(birth);
                                user.setIncomeId(income);
                                user.setInfo(finalInfo);
                            }
                        });
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onUpdateSuccess(user);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onError(e);
                    }
                });
    }
}
