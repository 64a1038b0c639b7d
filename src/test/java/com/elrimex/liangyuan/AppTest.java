/*
 * A Robolectric test of the app's start-up and IM login. It checks that creating App registers a
 * chat session listener and leaves the IM client logged out. It then stores a user with IM
 * credentials in Realm, runs SplashPresenter's IM login with them and expects the client to be
 * logged in under that account.
 */
package com.elrimex.liangyuan;

import android.os.Looper;

import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.splash.SplashPresenter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSetsUpChatAndAStoredUsersNimLoginReachesLogined() {
        // Robolectric starts the manifest's App; with no stored user the IM client starts logged out.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(NimUIKit.getSessionListener());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());

        User user = new User();
        user.setId(7);
        user.realmSet$u_yx_user("yx_7");
        user.realmSet$u_yx_token("token_7");
        App.realm.executeTransaction(realm -> realm.insert(user));
        // Reading the user back from Realm means the credentials pass through storage and the
        // getters, not only the in-memory object.
        User stored = App.realm.where(User.class).findFirst();

        new SplashPresenter(null).doNimLogin(stored.getNimAccount(), stored.getNimToken());
        // Runs whatever is queued on the main looper before the login result is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("yx_7", NimUIKit.getAccount());
    }
}
