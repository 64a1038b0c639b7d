/*
 * Hosts one fragment chosen by the "fragmentName" string extra on the starting intent, and the
 * only name it recognises is "ContactInformationFragment". bindPresenter reads the extra and sets
 * the status bar style. onViewInit builds the fragment and adds it to the activity_fragment
 * container. Activity results are then forwarded to that fragment.
 */
package com.elrimex.liangyuan.ui.base;

import android.content.Intent;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.ui.contactinformation.ContactInformationFragment;

public class BaseFragmentActivity extends BaseActivity<BaseFragmentContract.View, BaseFragmentPresenter> implements BaseFragmentContract.View{
    private BaseFragment fragment;
    private String fragmentName;
    @Override
    protected int bindLayout() {
        return R.layout.activity_fragment;
    }

    @Override
    protected BaseFragmentPresenter bindPresenter() {
        // onViewInit depends on fragmentName being set here, so this method must run before it.
        fragmentName = getIntent().getStringExtra("fragmentName");
        isDarkStatusBar = !"ContactInformationFragment".equals(fragmentName);
        return new BaseFragmentPresenter(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onViewInit() {
        if ("ContactInformationFragment".equals(fragmentName)){
            fragment = new ContactInformationFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment, fragment).show(fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode,resultCode,data);
    }
}
