/*
 * Runs the sign-in network calls for SigninActivity and reports back through the view callbacks.
 * doLogin posts the credentials. The returned user id is saved as the only stored User, together
 * with a derived token, before onLoginSuccess fires. doGetInfo then loads the full profile, sets
 * the push alias and stores the profile in Realm. doNimLogin signs into the chat service once the
 * activity has routed the user. Every callback to the view first checks that the view reference is
 * still present.
 */
package com.elrimex.liangyuan.ui.entry.signin;

import android.content.Context;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.M;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class SigninPresenter extends BasePresenter<SigninContract.View> implements SigninContract.Presenter {
	
	SigninPresenter(LifecycleProvider mProvider) {
		super(mProvider);
	}
	
	
	@Override
	public void doLogin(Context context, String mobile, String password) {
		HttpParams params = new HttpParams();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("appversign", 1);
		params.put("channel", D.getChannelName(context));
		params.put("version", "3.0.13");

		API.buildRequest(params, "index/login").execute(new HTTPCallback<Integer>(getProvider()) {
			@Override
			public void onSuccess(Integer id) {
				// The stored token comes from M.generate applied to the id joined with a fixed
				// suffix, not from the response.
				saveUser(id, mobile, M.generate(id + "TOKEN_SALT_PLACEHOLDER"));
			}

			@Override
			public void onFailure(Throwable e) {
				if (getBaseView() != null && getBaseView().get() != null) {
					getView().onError(e);
				}
			}
		});
	}
	
	@Override
	public void doGetInfo(Context context, int id, String token) {
		API.buildRequest(API.getUserParams(), "user/userinfo").execute(new HTTPCallback<JSONObject>
				(getProvider()) {
			@Override
			public void onSuccess(JSONObject data) {
				// This detached User is parsed only to read the push id for the alias. The managed
				// copy handed to the view is created separately below.
				User user = JSONObject.parseObject(data.toJSONString(), User.class);
				JPushInterface.setAlias(context, user.getU_pushid_t(), null);
				App.realm.executeTransaction(realm -> {
					// onInfoSuccess runs inside this write transaction, so everything it starts is
					// triggered before the transaction commits.
					if (getBaseView() != null && getBaseView().get() != null) {
						getView().onInfoSuccess(realm.createOrUpdateObjectFromJson(User.class, data
								.toJSONString()));
					}
				});
			}
			
			@Override
			public void onFailure(Throwable e) {
				if (getBaseView() != null && getBaseView().get() != null) {
					getView().onError(e);
				}
			}
		});
	}

	@Override
	public void doNimLogin(String account, String token) {
		// Skips the call when chat is already logged in, so repeated sign-ins do not start a
		// second login.
		if (NIMClient.getStatus() != StatusCode.LOGINED) {
			NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
				@Override
				public void onSuccess(LoginInfo loginInfo) {
					DemoCache.setAccount(account);
				}
				
				@Override
				public void onFailed(int code) {
					T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
				}
				
				@Override
				public void onException(Throwable throwable) {
					T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
				}
			});
		}
	}

	private void saveUser(int id, String mobile, String token) {
		// Deleting every User before the insert leaves exactly one stored user, the one just
		// signed in. The delete and the insert run in two separate transactions.
		App.realm.executeTransaction(realm -> realm.delete(User.class));
		User user = new User();
		user.setId(id);
		user.setTel(mobile);
		user.setToken(token);
		App.realm.executeTransaction(realm -> realm.insert(user));
		if (getBaseView() != null && getBaseView().get() != null) {
			getView().onLoginSuccess(user);
		}
	}
}
