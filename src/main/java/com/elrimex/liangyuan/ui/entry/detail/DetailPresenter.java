/*
 * Loads a member's profile for the detail screen and carries out the actions offered there:
 * liking, pushes, online reminders, chat, gift contact lookups and coupon display. Each action
 * builds its parameters, sends one request and, on reply, calls back into DetailContract.View.
 * Every callback that reaches the view first checks that the view is still attached, and drops the
 * result otherwise. Requests go either through API.buildRequest with the user parameters from
 * API.getUserParams, or through dedicated request objects whose success hook is overridden. Chat
 * is opened locally through the NIM SDK instead of the app's server.
 */
package com.elrimex.liangyuan.ui.entry.detail;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.FullUserResponse;
import com.elrimex.liangyuan.bean.LikeUser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.request.CouponCouponShowRequest;
import com.elrimex.liangyuan.request.GiftLookContactRequest;
import com.elrimex.liangyuan.request.GiftReduceContactRequest;
import com.elrimex.liangyuan.request.SendPushRequest;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.result.GiftLookContactResult;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {
    /**
     * Each of these fields holds the most recent request object created by the matching method,
     * and a new call replaces it.
     */
    private GiftLookContactRequest  giftLookContactRequest;
    private GiftReduceContactRequest giftReduceContactRequest;
    private SendPushRequest sendPushRequest;
    private CouponCouponShowRequest couponCouponShowRequest;

    DetailPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetch(int mode, int vuid) {
        // A vuid of -1 means there is no target user, so nothing is requested and the view gets no
        // callback at all.
        if (vuid != -1) {
            HttpParams params = API.getUserParams();
            params.put("vuid", vuid);
            // This uses a raw StringCallback instead of HTTPCallback, so the body is parsed here
            // and the server's own code field decides success.
            API.buildRequest(params, "index/userview").execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    FullUserResponse resp = JSON.parseObject(s, FullUserResponse.class);
                    // Code 1 passes the profile in info to the view. Any other code becomes a
                    // Throwable carrying the server's msg, so the view handles it like a network
                    // error.
                    if(resp.code == 1){
                        // The view reference may be cleared, or its referent gone, once the screen
                        // is closed. Returning here keeps a late reply from touching a dead view,
                        // and the same guard comes before every view call below.
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }
                        getView().onSuccess(resp.info);
                    }else {
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }
                        getView().onError(new Throwable(resp.msg));
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The parent handler runs first, then the exception goes to the view's shared
                    // onError.
                    super.onError(call, response, e);
                    if (getBaseView() == null || getBaseView().get() == null) {
                        return;
                    }
                    getView().onError(e);
                }
            });
        }
    }

    @Override
    public void doLike(int uid) {
        HttpParams params = API.getUserParams();
        params.put("buid", uid);
        // HTTPCallback is built with the lifecycle provider and hands over the payload already
        // typed as a JSONObject.
        API.buildRequest(params, "index/likeuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                // The JSONObject is turned back into text and parsed again to map it onto
                // LikeUser.
                LikeUser  likeUser = JSON.parseObject(data.toJSONString(), LikeUser.class);
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onLikeSuccess(likeUser);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(e);
            }
        });
    }

    @Override
    public void doSendPush(int uid, int type) {
        HttpParams params = API.getUserParams();
        params.put("vuid", uid);
        params.put("type", type);
        // The String payload is never read, so reaching onSuccess alone counts as sent.
        API.buildRequest(params, "index/sendpush").execute(new HTTPCallback<String>(getProvider()) {
            @Override
            public void onSuccess(String data) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                // The type comes from the call, so the view learns which kind of push succeeded; a
                // call with type 2 reports 2.
                getView().onSendPushSuccess(type);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(e);
            }
        });
    }

    @Override
    public void doChat(Context context, String account) {
        // This reads the peer's info from the SDK's local cache, and null means it has not been
        // loaded on this device yet.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        User userLogin = App.realm.where(User.class).findFirst();
        // The kit's account is set from the first User stored in Realm before any session is
        // opened, on both the cached and the fetch path.
        NimUIKit.setAccount(userLogin.getNimAccount());
        if (user != null) {
            // When the kit has no context yet, it is initialized first, and the chat session is
            // then opened on this call.
            if (NimUIKit.getContext() == null) {
                NimUIKit.init(context.getApplicationContext());
                NimUIKit.startP2PSession(context, account);
            } else {
                NimUIKit.startP2PSession(context, account);
            }
        } else {
            // fetchUserInfo takes a list, so the single account is wrapped in one.
            List<String> accounts = new ArrayList<>();
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                @Override
                public void onResult(int i, List<NimUserInfo> nimUserInfoList, Throwable e) {
                    // Only result code 200 opens the session, after the same kit check as the
                    // cached path. Any other code forwards the exception to the view's onError.
                    if (i == 200) {
                        if (NimUIKit.getContext() == null) {
                            NimUIKit.init(context.getApplicationContext());
                            NimUIKit.startP2PSession(context, account);
                        } else {
                            NimUIKit.startP2PSession(context, account);
                        }
                    } else {
                        if (getBaseView() == null || getBaseView().get() == null) {
                            return;
                        }
                        getView().onError(e);
                    }
                }
            });
        }
    }

    @Override
    public void doDefriend(int uid) {
        HttpParams params = API.getUserParams();
        params.put("buid", uid);
        // The type is fixed at 1 for this call. The reply body is ignored, and only success or
        // failure reaches the view.
        params.put("type", 1);
        API.buildRequest(params, "index/blackuser").execute(new HTTPCallback<JSONObject>(getProvider()) {
            @Override
            public void onSuccess(JSONObject data) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onDefriendSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(e);
            }
        });
    }

    @Override
    public void doRemind(int uid) {
        HttpParams params = API.getUserParams();
        params.put("ouid", uid);
        // The reply is an Integer: 1 reports true to onRemindSuccess, and any other value reports
        // false.
        API.buildRequest(params, "user/online").execute(new HTTPCallback<Integer>(getProvider()) {
            @Override
            public void onSuccess(Integer data) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onRemindSuccess(data == 1);
            }

            @Override
            public void onFailure(Throwable e) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().onError(e);
            }
        });
    }

    /**
     * Unlike the API.buildRequest methods, the gift, push and coupon methods delegate to request
     * classes and override only onSuccessResult, so a failed request produces no view callback
     * from here.
     */
    @Override
    public void GiftLookContact(String buid, String type) {
        giftLookContactRequest = new GiftLookContactRequest() {
            @Override
            public void onSuccessResult(GiftLookContactResult giftLookContactResult) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                // The type is passed back with the result so the view can tell which lookup
                // answered.
                getView().GiftLookContactReturn(giftLookContactResult,type);
            }
        };
        giftLookContactRequest.GiftLookContact(buid,type);
    }

    @Override
    public void GiftReduceContact(String buid, String type) {
        giftReduceContactRequest = new GiftReduceContactRequest() {
            @Override
            public void onSuccessResult(String s) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().GiftReduceContactReturn(s);
            }
        };
        giftReduceContactRequest.GiftReduceContact(buid,type);
    }

    /**
     * Unlike doSendPush, this takes uid and type as strings and hands the raw response string to
     * the view.
     */
    @Override
    public void SendPush(String uid, String type) {
        sendPushRequest = new SendPushRequest() {
            @Override
            public void onSuccessResult(String s) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().SendPushReturn(s);
            }
        };
        sendPushRequest.SendPush(uid,type);
    }

    /**
     * pay_type is forwarded unchanged, and the parsed CouponResult goes straight to the view.
     */
    @Override
    public void CouponCouponShow(String pay_type) {
        couponCouponShowRequest = new CouponCouponShowRequest() {
            @Override
            public void onSuccessResult(CouponResult couponResult) {
                if (getBaseView() == null || getBaseView().get() == null) {
                    return;
                }
                getView().CouponCouponShowReturn(couponResult);
            }
        };
        couponCouponShowRequest.CouponCouponShow(pay_type);
    }

}
