/*
 * Runs one account's entry path against the server held by BackendRule. The splash stores the
 * settings, sign-up sends and checks an SMS code, and sign-in checks the password; the test then
 * inspects the stored User. Screens answer asynchronously, so each step waits in backend.await
 * until its condition holds. submit types into a field and taps a button, and started scans the
 * intents an activity has started.
 */
package com.elrimex.liangyuan.ui.entry;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.data.DataActivity;
import com.elrimex.liangyuan.ui.entry.signin.SigninActivity;
import com.elrimex.liangyuan.ui.entry.signup.SignupActivity;
import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, sign-in and the profile through the entry screens and presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EntryBackendTest {
    private static final String MOBILE = "13800000001";

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void registerLoginAndUserinfo() {
        // the splash screen fetches the public settings (index/publicinfo) that the entry screens read
        Robolectric.buildActivity(SplashActivity.class).setup();
        backend.await(() -> App.realm.where(Settings.class).findFirst() != null);
        Intent phone = new Intent().putExtra("data", MOBILE);
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, phone).setup().get();
        signup.findViewById(R.id.bt_send).performClick();
        backend.await(() -> backend.server.sentCode(MOBILE) != null);
        String code = backend.server.sentCode(MOBILE);
        ((EditText) signup.findViewById(R.id.et_password)).setText("abc123");

        // The first attempt uses a code that cannot match the one sent: "1111" if the sent code is
        // "0000", otherwise "0000". This makes the wrong-code toast certain.
        submit(signup, R.id.et_code, code.equals("0000") ? "1111" : "0000", R.id.bt_next);
        backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(signup, R.id.et_code, code, R.id.bt_next);
        backend.await(() -> started(signup, DataActivity.class));

        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, phone).setup().get();
        // "abc1234" differs from the sign-up password "abc123" by one character, so the
        // wrong-password toast must appear before the right password is tried.
        submit(signin, R.id.et_password, "abc1234", R.id.bt_ok);
        backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(signin, R.id.et_password, "abc123", R.id.bt_ok);
        // user/userinfo answers for the uid and token the app made; mark 1 sends the user on to DataActivity
        backend.await(() -> started(signin, DataActivity.class));
        User user = App.realm.where(User.class).findFirst();
        assertEquals(MOBILE, user.getU_mobile());
        assertEquals(1, user.getMark());
        // The NIM account is "lm" followed by the user id; for example, id 7 gives "lm7".
        assertEquals("lm" + user.getId(), user.getNimAccount());
    }

    private void submit(Activity screen, int field, String text, int button) {
        ((EditText) screen.findViewById(field)).setText(text);
        backend.await(() -> true);
        screen.findViewById(button).performClick();
    }

    private static boolean started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue.
        // Intents without a component are skipped. A match returns early and leaves later intents
        // queued; with no match the queue ends empty and the method returns false.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        }
        return false;
    }
}
