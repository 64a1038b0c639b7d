package com.elrimex.liangyuan.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserDzhsz;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.LightActionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.valnorix.myapplibrary.broadcast.BroadcastReceiverConfig;
import com.valnorix.myapplibrary.broadcast.NetBroadcastReceiver;
import com.valnorix.myapplibrary.dialog.DialogLoadingAvi;
import com.valnorix.myapplibrary.dialog.DialogNoNetwork;

/**
 * Base of every screen. onCreate runs the template: bindLayout (its id becomes the content view;
 * window flags set there apply before it), bindPresenter (may return null; may set
 * isDarkStatusBar), the status bar, ButterKnife, onViewInit, then sendRequest when the network is
 * up (else the no-network dialog, whose refresh calls sendRequest again). The presenter gets this
 * screen as its view and is detached in onDestroy. The screen in front is published through the
 * statics mActivity and evevt, which App hands to the library (dismiss broadcasts, network changes).
 * Every screen is in S's list from onCreate to onDestroy.
 */
public abstract class BaseActivity<V extends IView, P extends BasePresenter<V>> extends RxAppCompatActivity
        implements NetBroadcastReceiver.INetEvevt {

    /**
     * The activity most recently created or resumed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;
    public static NetBroadcastReceiver.INetEvevt evevt;
    /**
     * The shared loading dialog; dismissed on BROADCASTRECEIVE_DIALOGLOADING_DISMISS.
     */
    public static DialogLoadingAvi dialogLoadingAvi = new DialogLoadingAvi();

    /**
     * True: dark status bar icons on a light bar. Set it in bindPresenter to change it.
     */
    protected boolean isDarkStatusBar = true;
    protected LightActionBar mActionBar;
    private P mPresenter;
    private DialogNoNetwork mDialogNoNetwork;
    private NetBroadcastReceiver mNetReceiver;

    private final BroadcastReceiver mDismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (dialogLoadingAvi.isAdded()) {
                dialogLoadingAvi.dismissAllowingStateLoss();
            }
        }
    };

    @LayoutRes
    protected abstract int bindLayout();

    protected abstract P bindPresenter();

    protected abstract void onViewInit();

    /**
     * Loads the screen's data; called after onViewInit and again when the network comes back.
     */
    protected void sendRequest() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        S.getInstance().addActivity(this);
        mActivity = this;
        evevt = this;
        if (!dialogLoadingAvi.isAdded()) {
            dialogLoadingAvi = new DialogLoadingAvi();
        }
        setContentView(bindLayout());
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initStatusBar();
        ButterKnife.bind(this);
        // Screens whose layout has a toolbar use mActionBar in onViewInit, some without initToolBar.
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof ImmerseToolBar) {
            initToolBar((ImmerseToolBar) toolbar);
        }
        IntentFilter dismiss = new IntentFilter(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // only this app sends it
            registerReceiver(mDismissReceiver, dismiss, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDismissReceiver, dismiss);
        }
        onViewInit();
        if (NetBroadcastReceiver.getNetWorkState(this)) {
            sendRequest();
        } else {
            showNoNetwork();
        }
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isDarkStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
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
     * The signed-in user's greeting setting (edited on DzhszActivity). A user without one gets the
     * default, stored: the system greeting (xtdf) and no own text.
     */
    protected UserDzhsz getDzhsz() {
        return dzhsz();
    }

    static UserDzhsz dzhsz() {
        User user = App.realm.where(User.class).findFirst();
        for (UserDzhsz dzhsz : App.realm.where(UserDzhsz.class).findAll()) {
            if (dzhsz.getU_id() == user.getUid()) {
                return dzhsz;
            }
        }
        UserDzhsz dzhsz = new UserDzhsz();
        dzhsz.setU_id(user.getUid());
        dzhsz.setXtdf(true);
        dzhsz.setContent("");
        App.realm.executeTransaction(realm -> realm.insertOrUpdate(dzhsz));
        return dzhsz;
    }

    /**
     * Image loads wait while the list flings and go on when it settles.
     */
    protected void optimizeRecyclerViewScrollLoadImage(RecyclerView recyclerView) {
        pauseImagesWhileFlinging(recyclerView);
    }

    static void pauseImagesWhileFlinging(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                RequestManager images = Glide.with(view.getContext().getApplicationContext());
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    images.pauseRequests();
                } else {
                    images.resumeRequests();
                }
            }
        });
    }

    /**
     * True when the screen has a navigation bar (its real size is larger than the app's area).
     */
    protected boolean hasSoftKeys(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics shown = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(shown);
        return real.widthPixels > shown.widthPixels || real.heightPixels > shown.heightPixels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivity = this;
        evevt = this;
        // Only the screen in front listens to the network.
        mNetReceiver = new NetBroadcastReceiver();
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetReceiver);
    }

    /**
     * Offline: the no-network dialog. Back online: the dialog goes and the data is loaded again.
     */
    @Override
    public void onNetChange(boolean isConnected) {
        if (!isConnected) {
            showNoNetwork();
        } else if (mDialogNoNetwork != null && mDialogNoNetwork.isAdded()) {
            mDialogNoNetwork.dismissAllowingStateLoss();
            sendRequest();
        }
    }

    private void showNoNetwork() {
        if (mDialogNoNetwork == null) {
            mDialogNoNetwork = DialogNoNetwork.getNewInstance().setiDialogNoNetwork(() -> {
                mDialogNoNetwork.dismissAllowingStateLoss();
                sendRequest();
            });
        }
        if (!mDialogNoNetwork.isAdded() && !isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            mDialogNoNetwork.showNow(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // only dropped from the list: removeActivity would also finish it (wrong on a configuration change)
        S.getInstance().getmList().remove(this);
        unregisterReceiver(mDismissReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
