package com.elrimex.liangyuan.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrimex.liangyuan.bean.UserDzhsz;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.LightActionBar;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.valnorix.myapplibrary.broadcast.NetBroadcastReceiver;
import com.valnorix.myapplibrary.dialog.DialogNoNetwork;

/**
 * Base of the tab and page fragments, with the same template as BaseActivity: onCreateView
 * inflates bindLayout, binds ButterKnife and attaches bindPresenter's presenter (may be null);
 * onViewCreated runs onViewInit, then sendRequest when the network is up (else the no-network
 * dialog, whose refresh calls it again). onDestroyView detaches the presenter and unbinds.
 */
public abstract class BaseFragment<V extends IView, P extends BasePresenter<V>> extends RxFragment {

    protected LightActionBar mActionBar;
    private P mPresenter;
    private Unbinder mUnbinder;
    private DialogNoNetwork mDialogNoNetwork;

    @LayoutRes
    protected abstract int bindLayout();

    protected abstract P bindPresenter();

    protected abstract void onViewInit();

    /**
     * Loads the page's data; called after onViewInit and from the no-network dialog's refresh.
     */
    protected void sendRequest() {
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewInit();
        if (NetBroadcastReceiver.getNetWorkState(getContext())) {
            sendRequest();
        } else {
            if (mDialogNoNetwork == null) {
                mDialogNoNetwork = DialogNoNetwork.getNewInstance().setiDialogNoNetwork(() -> {
                    mDialogNoNetwork.dismissAllowingStateLoss();
                    sendRequest();
                });
            }
            if (!mDialogNoNetwork.isAdded()) {
                mDialogNoNetwork.show(getChildFragmentManager(), null);
            }
        }
    }

    /**
     * Takes the toolbar's action bar as mActionBar.
     */
    protected void initToolBar(ImmerseToolBar toolbar) {
        mActionBar = toolbar.getActionBar();
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * The signed-in user's greeting setting, as BaseActivity.getDzhsz.
     */
    protected UserDzhsz getDzhsz() {
        return BaseActivity.dzhsz();
    }

    /**
     * Image loads wait while the list flings and go on when it settles.
     */
    protected void optimizeRecyclerViewScrollLoadImage(RecyclerView recyclerView) {
        BaseActivity.pauseImagesWhileFlinging(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mUnbinder.unbind();
    }
}
