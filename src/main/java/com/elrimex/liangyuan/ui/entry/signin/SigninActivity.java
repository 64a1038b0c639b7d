/*
 * Signs an already-known phone number in with a password, then sends the user on according to
 * account state. The number arrives as the "data" intent extra. A text watcher re-checks the
 * password on every edit to enable the button, and tapping the button hands the number and
 * password to SigninPresenter. The presenter answers first with onLoginSuccess, which starts the
 * user-info fetch, and then with onInfoSuccess, which picks the next screen from the user's mark
 * or calls confirmLogin. settings and mUser are shared across these callbacks and must be filled
 * before they run.
 */
package com.elrimex.liangyuan.ui.entry.signin;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.entry.PayActivity;
import com.elrimex.liangyuan.ui.entry.data.DataActivity;
import com.elrimex.liangyuan.ui.entry.signup.SignupActivity;
import com.elrimex.liangyuan.ui.me.cert.id.IdActivity;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.util.TextUtil;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SigninActivity extends BaseActivity<SigninContract.View, SigninPresenter> implements SigninContract.View {
	
	@BindView(R.id.toolbar)       ImmerseToolBar toolbar;
	@BindView(R.id.tv_hint)       TextView       tv_hint;
	@BindView(R.id.et_password)   EditText       et_password;
	@BindView(R.id.iv_visibility) ImageView      iv_visibility;
	@BindView(R.id.tv_retrieve)   TextView       tv_retrieve;
	@BindView(R.id.bt_ok)         Button         bt_ok;
	@BindView(R.id.tv_s)          TextView       tv_s;
	
	/**
	 * The number being signed in, read from the "data" extra. It must have at least 11 characters,
	 * because onViewInit cuts it into three groups.
	 */
	private String  mPhoneNumber;
	/**
	 * Set in onInfoSuccess and read by confirmLogin, so confirmLogin only works after user info
	 * has arrived.
	 */
	private User    mUser;
	/**
	 * First stored Settings row, loaded in onViewInit. Its audit flag steers onInfoSuccess, and
	 * its push flag is switched on after login.
	 */
	private Settings settings;
	
	/**
	 * Re-runs review on each text change, so the button state always follows the current password.
	 */
	private TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s,
		int start, int count, int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start,
		int before, int count) {
			review();
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		et_password.clearFocus();
		// Detaches the watcher before the field references are dropped, so the listener does not
		// outlive the screen.
		et_password.removeTextChangedListener(mWatcher);
		et_password = null;
		mWatcher = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clears any typed password whenever the screen comes back to the front. The change also
		// fires the watcher, so the button state is recomputed.
		et_password.setText(null);
	}
	
	@Override
	public void onError(Throwable e) {
		T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
	}
	
	@Override
	protected int bindLayout() {
		return R.layout.activity_signin;
	}
	
	@Override
	protected SigninPresenter bindPresenter() {
		return new SigninPresenter(this);
	}
	
	@Override
	protected void onViewInit() {
		settings = App.realm.where(Settings.class).findFirst();
		initToolBar(toolbar);
		mActionBar.reset().setTitle(R.string.title_signin)
		          .setLeftIcon(R.drawable.left)
		          .addLeftIconAction(v -> onBackPressed());
		
		
		// The number is split 3-4-4; for example, 13812345678 gives 138, 1234 and 5678. A number
		// shorter than 11 characters throws here.
		mPhoneNumber = getIntent().getStringExtra("data");
		tv_hint.setText(getString(R.string.text_signin, mPhoneNumber.substring(0, 3), mPhoneNumber.substring(3,
		                                                                                                     7), mPhoneNumber
		                              .substring(7, 11)));
		try {
			String     str  = getString(R.string.text_signin, mPhoneNumber.substring(0, 3), mPhoneNumber
			                                                               .substring(3, 7), mPhoneNumber.substring(7,
			                                                                                                        11));
			SpannableString span = new SpannableString(str);
			// Colours the hint from its first space to the end. If the string has no space,
			// indexOf returns -1 and setSpan throws, and the catch then falls back to the
			// uncoloured text.
			span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_151616)), str.indexOf(" "), str
			                             .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tv_hint.setText(span);
		}catch (Exception e){
			tv_hint.setText(getString(R.string.text_signin, mPhoneNumber.substring(0, 3), mPhoneNumber.substring(3,
			                                                                                                     7), mPhoneNumber
			                              .substring(7, 11)));
		}

		tv_retrieve.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		et_password.setOnFocusChangeListener((v, hasFocus) -> {
			// The focused field gets a darker underline 2dp high; otherwise the underline is the
			// divider colour at 1dp.
			tv_s.setBackgroundColor(getResources().getColor(hasFocus ? R.color.primary_dark : R.color.divider));
			tv_s.setHeight(ScreenUtil.dip2px(hasFocus ? 2.0F : 1.0F));
		});
		et_password.addTextChangedListener(mWatcher);
		iv_visibility.setOnClickListener(v -> {
			// Only the exact visible-password type counts as shown. A shown field goes back to
			// masked text, and any other type, including the starting one, becomes visible on tap.
			boolean visible = et_password.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			iv_visibility.setImageResource(visible ? R.drawable.visible : R.drawable.invisible);
			et_password.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			// Changing the input type can move the caret, so it is put back at the end of the
			// text.
			et_password.setSelection(et_password.length());
		});
		tv_retrieve.setOnClickListener(v -> {
			Intent intent = new Intent(this, SignupActivity.class);
			intent.putExtra("data", mPhoneNumber);
			// Opens the signup screen for the same number, passing mode 1.
			intent.putExtra("mode", 1);
			startActivity(intent);
		});
		bt_ok.setOnClickListener(v -> {
			K.hide(et_password);
			getPresenter().doLogin(this, mPhoneNumber, et_password.getText().toString());
		});
		K.show(et_password);
	}

	@Override
	public void onLoginSuccess(User user) {

		// Fetches the ID-auth status separately from doGetInfo. App.idauth is set whenever this
		// reply arrives, with no ordering against onInfoSuccess.
		API.buildRequest(API.getUserParams(),
				"index/idauth").execute(new StringCallback(){
			@Override
			public void onSuccess(String body, Call call, Response response) {
				JSONObject temp = JSON.parseObject(body);
				// "info" is either the status itself or an object carrying it
				try{
					App.idauth =temp.getIntValue("info");
				}catch (Exception e){
					// Reached when info is not an int, e.g. an object such as {"status":2}, whose
					// status field is read instead.
					App.idauth = JSON.parseObject(temp.getString("info")).getIntValue("status");
				}
			}
		});

		getPresenter().doGetInfo(this, user.getId(), user.getToken());
		JPushInterface.resumePush(this);
		// settings is a Realm-managed object, so its push flag can only be changed inside a write
		// transaction.
		App.realm.executeTransaction(realm -> settings.setPush(true));
	}

	@Override
	public void onInfoSuccess(User user) {
		mUser = user;
		Intent intent =new Intent();
		// Routing by mark: 1 and unknown values go to DataActivity, 2 goes to IdActivity, and 3
		// goes to PayActivity with the gender unless audit mode is on. 4 and 5 finish the login
		// here.
		switch(user.getMark()){
			case 1:
				intent.setClass(this,DataActivity.class);
				break;
			case 2:
				intent.setClass(this,IdActivity.class);
				break;
			case 3:
				// in audit mode payment is skipped and the login completes directly
				if(!"1".equals(settings.getAuditMode_android())){
					intent.setClass(this,PayActivity.class);
					intent.putExtra("data",user.getGender());
					break;
				}
			case 4:
			case 5:
				// On this path the intent has no target, so startActivityForResult below throws.
				// The empty catch swallows the exception, so finish is not called while
				// MainActivity is started.
				confirmLogin();
				break;
			default:
				intent.setClass(this,DataActivity.class);
				break;
		}

		try{
			startActivityForResult(intent,1);
			finish();
		}catch (Exception e){

		}
	}

	/**
	 * Requires mUser, which onInfoSuccess sets. RefreshEvent lets subscribers reload. CLEAR_TOP
	 * with SINGLE_TOP reuses an existing MainActivity and removes the activities above it, instead
	 * of stacking a new one.
	 */
	public void confirmLogin() {
		getPresenter().doNimLogin(mUser.getNimAccount(), mUser.getNimToken());
		S.getInstance().exit();
		EventBus.getDefault().post(new RefreshEvent());
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);		
        startActivity(intent);
	}
	
	
	/**
	 * Enables the OK button and switches its background only when TextUtil.isMatch accepts the
	 * password field.
	 */
	private void review() {
		boolean can = TextUtil.isMatch(et_password);
		bt_ok.setEnabled(can);
		bt_ok.setBackgroundResource(can ? R.drawable.button_black_enable : R.drawable.button_black_disable);
	}
}
