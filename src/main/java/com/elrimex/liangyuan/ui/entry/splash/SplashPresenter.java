/*
 * Runs the splash screen's network calls and stores their results in the shared Realm.
 * doCommonSettings and userInfo write the Settings row and the User row. They then call the view
 * back only while its reference still holds, and they send failures to the view's onError.
 * doUpdate and doUpdateRegistrationId fire requests and ignore the results. doNimLogin logs into
 * chat only when the client is not already logged in. indexIdauth stores the identity status in
 * App.idauth.
 */
package com.elrimex.liangyuan.ui.entry.splash;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    /**
     * The lifecycle provider goes to BasePresenter and reaches each HTTPCallback through
     * getProvider.
     */
    public SplashPresenter(LifecycleProvider provider) {
        super(provider);
    }


    @Override
    public void doCommonSettings() {

        // Public settings are requested with empty parameters; the other requests start from
        // API.getUserParams.
        API.buildRequest(new HttpParams(), "index/publicinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                String howToImage = data.getString("wc_hand_img");
                String serviceTel = data.getString("wc_tel");
                String serviceEmail = data.getString("wc_email");
                String serviceWebsite = data.getString("wc_url");
                String serviceName = data.getString("wc_company");
                String serviceNimAccount = data.getString("u_yx_user");
                // getIntValue yields 0 for a missing key, so an absent count is stored as 0.
                int coupleCount = data.getIntValue("wc_dui");
                //其他默认开关
                int wc_chat_num = data.getIntValue("wc_chat_num"); //免费聊天数量
                 int wc_chat_greet = data.getIntValue("wc_chat_greet");//打招呼聊天数量
                 String wc_fqx_title = data.getString("wc_fqx_title");//非VIP弹窗标题
                 String wc_fqx_content = data.getString("wc_fqx_content");//非VIP弹窗内容
                 String wc_jisu_content1 = data.getString("wc_jisu_content1"); //极速推荐弹窗
                 String wc_jisu_content2 = data.getString("wc_jisu_content2"); //vip极速推荐
                String auditMode_android = data.getString("auditMode_android");  // 审核模式

                String wc_qx_content = data.getString("wc_qx_content");
                String wc_qx_content2= data.getString("wc_qx_content2");
                String wc_vip_title= data.getString("wc_vip_title"); // 充值推荐
                String wc_vip_content= data.getString("wc_vip_content");
                // 客服种子数组
                JSONArray wc_kefus = data.getJSONArray("wc_kefus");
                // 丘比特客服种子
                String qiubite_yx = data.getString("qiubite_yx");
                // 红娘客服种子
                String hongniang_yx = data.getString("hongniang_yx");
                // 更新信息提示
                String version_msg = data.getString("version_msg");
                String version_status = data.getString("version_status");
                String android_url = data.getString("android_url");


                // 数据库保存
                App.realm.executeTransaction(realm -> {
                    // An existing row is edited in place. On first launch, a new object is filled
                    // and passed to insertOrUpdate.
                    Settings entity = realm.where(Settings.class).findFirst();
                    if (entity == null) {
                        entity = new Settings();
                    }
                    entity.setServiceTel(serviceTel);
                    entity.setHowToImage(howToImage);
                    entity.setServiceEmail(serviceEmail);
                    entity.setServiceWebsite(serviceWebsite);
                    entity.setAuditMode_android(auditMode_android);
                    entity.setServiceName(serviceName);
                    entity.setServiceNimAccount(serviceNimAccount);
                    entity.setCoupleCount(coupleCount);
                    entity.setWc_chat_num(wc_chat_num);
                    entity.setWc_chat_greet(wc_chat_greet);
                    // A missing kefu array is stored as "[]", so the stored value is JSON array
                    // text in both cases.
                    entity.setWc_kefus(wc_kefus == null ? "[]" : wc_kefus.toJSONString());
                    entity.setWc_fqx_title(wc_fqx_title);
                    entity.setWc_fqx_content(wc_fqx_content);
                    entity.setWc_jisu_content1(wc_jisu_content1);
                    entity.setWc_jisu_content2(wc_jisu_content2);
                    entity.setWc_qx_content(wc_qx_content);
                    entity.setWc_qx_content2(wc_qx_content2);
                    entity.setWc_vip_title(wc_vip_title);
                    entity.setWc_vip_content(wc_vip_content);
                    entity.setQiubite_yx(qiubite_yx);
                    entity.setHongniang_yx(hongniang_yx);
                    entity.setVersion_msg(version_msg);
                    entity.setVersion_status(version_status);
                    entity.setAndroid_url(android_url);
                    realm.insertOrUpdate(entity);
                });
                // The settings are saved even when the view is gone; only the callback is skipped.
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onCommonSettingsResult();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(error);
                }
            }
        });
    }

    @Override
    public void userInfo() {
        API.buildRequest(API.getUserParams(), "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                App.realm.executeTransaction(realm -> {
                    // Server fields are merged into the User row from JSON. The view callback runs
                    // inside the same write transaction, so userInfoReturn reads the new data.
                    realm.createOrUpdateObjectFromJson(User.class, data.toJSONString());
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().userInfoReturn();
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                if (getBaseView() != null && getBaseView().get() != null) {
                    getView().onError(error);
                }
            }
        });
    }

    @Override
    public void doUpdate() {
        // Both the result and any failure are ignored.
        API.buildRequest(API.getUserParams(), "index/updateuser").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    @Override
    public void doUpdateRegistrationId(String rid) {
        HttpParams params = API.getUserParams();
        // The push id is added to the user parameters under "pushid".
        params.put("pushid", rid);
        API.buildRequest(params, "index/push").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    @Override
    public void doNimLogin(String imAccount, String imToken) {
        // 登录IM系统
        if(NIMClient.getStatus() != StatusCode.LOGINED) {
            NimUIKit.login(new LoginInfo(imAccount, imToken), null);
        }
    }

    @Override
    public void indexIdauth() {
        // Unlike the other requests, this callback gets no lifecycle provider and parses the raw
        // response itself. Only success is handled.
        API.buildRequest(API.getUserParams(), "index/idauth").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Example: {"info":2} stores 2. {"info":{"status":1}} makes the integer read
                // throw, so the nested object is parsed and 1 is stored.
                JSONObject temp = JSON.parseObject(s);
                try {
                    // info 为数字
                    App.idauth = temp.getIntValue("info");
                } catch (Exception e) {
                    // info 为对象，取其中的 status
                    JSONObject info = JSON.parseObject(temp.getString("info"));
                    App.idauth = info.getIntValue("status");
                }
            }
        });
    }

}
