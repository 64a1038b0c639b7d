/*
 * Lets the user fill in a phone number, wx and qq contact, prefilled from the first Realm User
 * record, and then send them or decline. onViewInit wires focus, click and text listeners to the
 * three fields. Every edit runs checkContactInformationSubmit, which caches the trimmed values in
 * phone, wx and qq, toggles each field's hint and enables submit when any field is non-empty. The
 * buttons hand those cached values to the presenter, whose success callbacks close the host
 * activity.
 */
package com.elrimex.liangyuan.ui.contactinformation;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.util.T2;

public class ContactInformationFragment extends BaseFragment<ContactInformationContract.View, ContactInformationPresenter> implements ContactInformationContract.View{
    @BindView(R.id.contact_information_scroll)
    ScrollView contactInformationScroll;
    @BindView(R.id.contact_information_phone)
    EditText contactInformationPhone;
    @BindView(R.id.contact_information_wx)
    EditText contactInformationWx;
    @BindView(R.id.contact_information_qq)
    EditText contactInformationQq;
    @BindView(R.id.contact_information_submit)
    TextView contactInformationSubmit;
    @BindView(R.id.contact_information_skip)
    TextView contactInformationSkip;
    @BindView(R.id.contact_information_phone_remark)
    TextView contactInformationPhoneRemark;
    @BindView(R.id.contact_information_wx_remark)
    TextView contactInformationWxRemark;
    @BindView(R.id.contact_information_qq_remark)
    TextView contactInformationQqRemark;
    /**
     * First User in the Realm, read once in onViewInit and used only to prefill the three fields.
     */
    private User mUser;
    private View.OnFocusChangeListener onFocusChangeListener;
    private View.OnClickListener onClickListener;
    private TextWatcher textWatcher;
    /**
     * Trimmed field contents as of the last check; submit sends these, not a fresh read of the
     * fields.
     */
    private String phone;
    private String wx;
    private String qq;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_contact_information;
    }

    @Override
    protected ContactInformationPresenter bindPresenter() {
        return new ContactInformationPresenter(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onViewInit() {
        mUser = App.realm.where(User.class).findFirst();
        // Scrolls the form to a fixed offset for whichever field gains focus: 0, 28 or 128, each
        // passed through ScreenUtil.dip2px before ScrollView.scrollTo. Losing focus does nothing.
        onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                switch (v.getId()) {
                    case R.id.contact_information_phone:
                        if (hasFocus){
                            contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(0));
                        }
                        break;
                    case R.id.contact_information_wx:
                        if (hasFocus){
                            contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(28));
                            Log.d("scrollY--",ScreenUtil.dip2px(28)+"----------------------");
                        }
                        break;
                    case R.id.contact_information_qq:
                        if (hasFocus){
                            contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(128));
                            Log.d("scrollY---",ScreenUtil.dip2px(128)+"----------------------");
                        }
                        break;
                }
            }

        };

        // These are filled before the text watcher is attached, so these calls do not trigger a
        // check; the explicit call below sets the initial hint and button state.
        contactInformationPhone.setText(mUser.getU_mobile());
        contactInformationWx.setText(mUser.getU_vx());
        contactInformationQq.setText(mUser.getU_qq());

        checkContactInformationSubmit();

        onClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                switch (v.getId()){
                    case R.id.contact_information_phone:
                        contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(0));
                        break;
                    case R.id.contact_information_wx:
                        contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(28));
                        break;
                    case R.id.contact_information_qq:
                        contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(128));
                        break;
                }
            }
        };

        contactInformationPhone.setOnFocusChangeListener(onFocusChangeListener);
        contactInformationWx.setOnFocusChangeListener(onFocusChangeListener);
        contactInformationQq.setOnFocusChangeListener(onFocusChangeListener);

        // Uses the same offsets as the focus listener and covers a tap on a field that already has
        // focus, where no focus change fires. This is the instance attached below.
        onClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                switch (v.getId()){
                    case R.id.contact_information_phone:
                        contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(0));
                        break;
                    case R.id.contact_information_wx:
                        contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(28));
                        break;
                    case R.id.contact_information_qq:
                        contactInformationScroll.scrollTo(0, ScreenUtil.dip2px(128));
                        break;
                }
            }
        };

        // Only onTextChanged acts, re-running the check on every keystroke in any of the three
        // fields.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkContactInformationSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        contactInformationPhone.setOnClickListener(onClickListener);
        contactInformationWx.setOnClickListener(onClickListener);
        contactInformationQq.setOnClickListener(onClickListener);
        contactInformationPhone.addTextChangedListener(textWatcher);
        contactInformationWx.addTextChangedListener(textWatcher);
        contactInformationQq.addTextChangedListener(textWatcher);
    }

    /**
     * notip asks the presenter to record no contact, submit sends the cached values, and skip
     * closes the host activity with no request.
     */
    @OnClick({R.id.contact_information_notip, R.id.contact_information_submit, R.id.contact_information_skip})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.contact_information_notip:
                getPresenter().GiftNocontact();
                break;
            case R.id.contact_information_submit:
                // Argument order is qq, wx, phone to match the presenter's u_qq, u_vx, u_mobile
                // parameters.
                getPresenter().GiftContact(qq,wx,phone);
                break;
            case R.id.contact_information_skip:
                getActivity().finish();
                break;
        }
    }

    /**
     * Reads and trims each field, shows its remark hint only when it is empty, and enables submit
     * when at least one is non-empty. Example: phone "  138 " becomes "138" while wx and qq are
     * blank, so the phone hint hides, the other two show, and submit gets the enabled drawable.
     * All three blank or whitespace gives the disabled drawable and setEnabled(false).
     */
    private void checkContactInformationSubmit(){
        phone = contactInformationPhone.getText().toString().trim();
        contactInformationPhoneRemark.setVisibility("".equals(phone)?android.view.View.VISIBLE:android.view.View.GONE);
        wx = contactInformationWx.getText().toString().trim();
        contactInformationWxRemark.setVisibility("".equals(wx)?android.view.View.VISIBLE:android.view.View.GONE);
        qq = contactInformationQq.getText().toString().trim();
        contactInformationQqRemark.setVisibility("".equals(qq)?android.view.View.VISIBLE:android.view.View.GONE);
        // Background and enabled state use the same all-empty test, so they stay in step.
        contactInformationSubmit.setBackgroundResource("".equals(phone)&&"".equals(wx)&&"".equals(qq)? R.drawable.button_black_disable:R.drawable.button_black_enable);
        contactInformationSubmit.setEnabled(!("".equals(phone)&&"".equals(wx)&&"".equals(qq)));
    }

    @Override
    public void GiftNocontactReturn(String msg) {
        getActivity().finish();
    }

    @Override
    public void GiftContactReturn(String msg) {
        // Shows the returned message as a long toast through T2, then closes the host activity.
        T2.getInstance().show(msg,Toast.LENGTH_LONG);
        getActivity().finish();
    }
}
