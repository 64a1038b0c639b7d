/*
 * Robolectric tests of BaseActivity and BasePresenter, using a small Screen activity that records
 * each template hook as it is called. They check the order of the hooks at setup and that the
 * presenter gets the screen as its view and lifecycle provider, then loses the view on destroy.
 * They also check that the presenter holds the view weakly, that starting offline shows
 * DialogNoNetwork and holds back the request until onNetChange(true), and that the dismiss
 * broadcast closes the shared loading dialog.
 */
package com.elrimex.liangyuan.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elrimex.liangyuan.R;
import com.valnorix.myapplibrary.broadcast.BroadcastReceiverConfig;
import com.valnorix.myapplibrary.dialog.DialogNoNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plain Application is used, so the app's own App start-up does not run in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    interface ScreenView extends IView {
    }

    static class ScreenPresenter extends BasePresenter<ScreenView> {
        ScreenPresenter(com.trello.rxlifecycle.LifecycleProvider provider) {
            super(provider);
        }
    }

    /**
     * This is public and static so it can be created by reflection as an activity. Each hook
     * appends its name to calls, which the tests compare with the expected order.
     */
    public static class Screen extends BaseActivity<ScreenView, ScreenPresenter> implements ScreenView {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int bindLayout() {
            calls.add("bindLayout");
            return R.layout.activity_list;
        }

        @Override
        protected ScreenPresenter bindPresenter() {
            calls.add("bindPresenter");
            return new ScreenPresenter(this);
        }

        @Override
        protected void onViewInit() {
            calls.add("onViewInit");
            // Passes the layout's toolbar to the base class; the first test then expects
            // mActionBar to be set.
            initToolBar(findViewById(R.id.toolbar));
        }

        @Override
        protected void sendRequest() {
            calls.add("sendRequest");
        }

        @Override
        public void onError(Throwable e) {
        }
    }

    @Test
    public void templateRunsInOrderAndPresenterSeesTheScreenUntilDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        ScreenPresenter presenter = screen.getPresenter();

        // The expected order is layout, then presenter, then view setup, with the request last.
        assertEquals(Arrays.asList("bindLayout", "bindPresenter", "onViewInit", "sendRequest"), screen.calls);
        assertSame(screen, presenter.getView());
        assertSame(screen, presenter.getProvider());
        assertNotNull(screen.mActionBar);
        assertSame(screen, BaseActivity.mActivity);
        assertSame(screen, BaseActivity.evevt);

        // Runs the lifecycle to destroy; after that, both the weak reference and the view are
        // expected to be null.
        controller.pause().stop().destroy();
        assertNull(presenter.getBaseView());
        assertNull(presenter.getView());
    }

    @Test
    public void presenterHoldsTheViewWeakly() throws InterruptedException {
        ScreenPresenter presenter = new ScreenPresenter(null);
        presenter.attachView(new ScreenView() {
            @Override
            public void onError(Throwable e) {
            }
        });
        // Asks for garbage collection up to 20 times, 10 ms apart, because System.gc is only a
        // request. The anonymous view has no other reference, so it can be collected.
        for (int i = 0; i < 20 && presenter.getBaseView().get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        // The reference object itself stays; only its target is cleared, so getView returns null.
        assertNotNull(presenter.getBaseView());
        assertNull(presenter.getView());
    }

    @Test
    public void offlineShowsTheNoNetworkDialogAndReconnectLoadsAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network makes the screen start offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertFalse(screen.calls.contains("sendRequest"));
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof DialogNoNetwork);

        screen.onNetChange(true);
        // Runs whatever is queued on the main looper before checking that the request went out and
        // the dialog is gone.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.calls.contains("sendRequest"));
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void dismissBroadcastClosesTheLoadingDialog() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // dialogLoadingAvi is a static field on BaseActivity, shared by all screens. showNow adds
        // it at once, so isAdded is true right away.
        BaseActivity.dialogLoadingAvi.showNow(screen.getSupportFragmentManager(), null);
        assertTrue(BaseActivity.dialogLoadingAvi.isAdded());

        screen.sendBroadcast(new Intent(BroadcastReceiverConfig.BROADCASTRECEIVE_DIALOGLOADING_DISMISS));
        // Lets the broadcast be delivered before the dialog is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(BaseActivity.dialogLoadingAvi.isAdded());
    }
}
