/*
 * Handles the index screen's network work and forwards each result or error to the attached view.
 * It covers loading the paged user list, toggling a like, applying for top placement, loading
 * advertisements and two helper requests. Every callback first checks that getBaseView still
 * yields a view, so responses that arrive after the view is gone are dropped. doChat is different:
 * it opens a chat session through the NIM UI kit and fetches the peer's profile first when it is
 * not cached locally. The only state kept between calls is the logged-in user read in doChat and
 * the two helper request objects.
 */
package com.elrimex.liangyuan.ui.index.main;

import android.content.Context;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.GiftIsContactRequest;
import com.elrimex.liangyuan.request.IndexHomeTcRequest;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.util.ArrayList;
import java.util.List;

class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {

    IndexPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    /**
     * Builds the list query. Page and showtype come from the caller, the city comes from the first
     * stored Settings record, and type is fixed at 2. With a filter, every option is added.
     * Location, education and constellation send "0" when set to 不限. online sends "0" for 不限 and
     * "1" for any other value, so a filter with online 不限 and location 不限 sends online=0 and
     * user_city=0.
     */
    @Override
    public void doFetch(int page,int showtype, FilterEvent filter) {
        HttpParams params = API.getUserParams();
        params.put("page", page);
        // Requires a stored Settings record, because findFirst yields null when none exists and
        // getCurrentCity is called on it directly.
        params.put("city", App.realm.where(Settings.class).findFirst().getCurrentCity());
        params.put("type", 2);
        params.put("showtype", showtype);
        if (filter != null) {
            params.put("suid", filter.getSuid());
            params.put("user_height", filter.getHeightId());
            params.put("user_age", filter.getAgeId());
            // equals is called on the filter value itself, so these getters must return non-null
            // strings.
            params.put("user_city", filter.getLocationId().equals("不限") ? "0" : filter.getLocationId());
            params.put("user_edu", filter.getAcademic().equals("不限") ? "0" : filter.getAcademic());
            params.put("user_ishouse", filter.getHouseId());
            params.put("user_iscar", filter.getCarId());
            params.put("user_income", filter.getIncomeId());
            params.put("user_constellation", filter.getConstellation().equals("不限") ? "0" : filter.getConstellation());
            params.put("user_history", filter.getHistoryId());
            params.put("online", filter.getOnline().equals("不限") ? "0" : "1");
        }
        API.buildRequest(params, "index/homeindex").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                // The array is re-serialized and parsed into SimpleUser objects before being
                // handed to the view.
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onFetchSuccess(JSON.parseArray(data.toJSONString(), SimpleUser.class));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    /**
     * The request only names the target user. The direction of the toggle is decided locally after
     * success: a likeStatus of 0 becomes 1 and reports like=true, and any other value becomes 0
     * and reports false. The tapped layout is passed back so the view can update that row.
     */
    @Override
    public void doLike(SimpleUser buser, LinearLayout ll_like) {
        HttpParams params = API.getUserParams();
        params.put("buid", buser.getId());
        API.buildRequest(params, "index/likeuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                boolean like = buser.getLikeStatus() == 0;
                buser.setLikeStatus(like ? 1 : 0);
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onLikeSuccess(like, ll_like);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    /**
     * Reloaded on every doChat call from the first stored User record.
     */
    private User userLogin;

    /**
     * Sets the logged-in user's NIM account on the UI kit first. If profile info for account is
     * cached locally, it opens a P2P session right away. Otherwise it fetches the profile and
     * opens the session only on result code 200. Code 408 reports a timeout message and any other
     * code reports an abnormal-user message. In both paths the kit is first initialised with the
     * application context if it has no context yet.
     */
    @Override
    public void doChat(final Context context, final String account) {
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        userLogin = App.realm.where(User.class).findFirst();
        NimUIKit.setAccount(userLogin.getNimAccount());
        if (user != null) {
            //用户存在展示用户
            if (NimUIKit.getContext() == null) {
                NimUIKit.init(context.getApplicationContext());
                NimUIKit.startP2PSession(context, account);
            } else {
                NimUIKit.startP2PSession(context, account);
            }
        } else {
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                    if (code == 200) {
                        if (NimUIKit.getContext() == null) {
                            NimUIKit.init(context.getApplicationContext());
                            NimUIKit.startP2PSession(context, account);
                        } else {
                            NimUIKit.startP2PSession(context, account);
                        }
                    } else if (code == 408) {
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onError(new Throwable("请求超时，请检查网络"));
                    } else {
                        if (getBaseView() != null && getBaseView().get() != null)
                            getView().onError(new Throwable("该用户存在异常"));
                    }
                }
            });
        }
    }

    /**
     * Sends only the user params; the success payload is ignored and the view is just told the
     * request succeeded.
     */
    @Override
    public void doTop() {
        API.buildRequest(API.getUserParams(), "index/applytop").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onTopSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });
    }

    /**
     * Unlike the other requests, this one starts from empty HttpParams rather than the user
     * params, with fixed type 2, teltype 2 and appversign 1.
     */
    @Override
    public void doAdvertisement() {
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.put("teltype", 2);
        params.put("appversign", 1);
        API.buildRequest(params, "index/adlist").execute(new HTTPCallback<JSONArray>(getProvider()) {
            @Override
            public void onSuccess(JSONArray data) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onAdvertisementSuccess(JSON.parseArray(data.toJSONString(), Advertisement.class));
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().onError(e);
            }
        });

    }

    /**
     * Replaced on every GiftIsContact call. Only its success result is forwarded, as a raw string,
     * and no error path reaches the view.
     */
    private GiftIsContactRequest giftIsContactRequest;

    @Override
    public void GiftIsContact() {
        giftIsContactRequest = new GiftIsContactRequest() {


            @Override
            public void onSuccessResult(String result) {
                if (getBaseView() != null && getBaseView().get() != null)
                    getView().GiftIsContactReturn(result);
            }
        };
        giftIsContactRequest.GiftIsContact();
    }

    private IndexHomeTcRequest indexHomeTcRequest;

    /**
     * Follows the same pattern as GiftIsContact: a fresh request object is stored in a field, and
     * only its string success result goes to the view.
     */
    @Override
    public void IndexHomeTc() {
        indexHomeTcRequest = new IndexHomeTcRequest() {


            @Override
            public void onSuccessResult(String result) {

                if (getBaseView() != null && getBaseView().get() != null)
                    getView().IndexHomeTcReturn(result);
            }
        };
        indexHomeTcRequest.IndexHomeTc();
    }
}
