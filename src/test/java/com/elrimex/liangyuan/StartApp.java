package com.elrimex.liangyuan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.liangyuan.ui.entry.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendRule;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start the app"): `mvn -q test -Dtest=StartApp -Dtest.output.file=false`. Starts the backend
 * stand-in on a free port with the server setting pointing at it, lets Robolectric create App from
 * the manifest and launch SplashActivity, waits until the app stops calling the backend, and
 * prints what the screen shows and the next activity started. Not a test (surefire skips the name
 * unless asked for it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void start() {
        System.out.println("backend stand-in: " + backend.server.url(""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        backend.settle();
        System.out.println("screen of " + splash.getClass().getName() + ":");
        print(splash.getWindow().getDecorView(), "  ");
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) System.out.println("next activity: none");
        for (; next != null; next = shadowOf(splash).getNextStartedActivity()) {
            System.out.println("next activity: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()));
        }
    }

    /** Each shown view: its type, its id name and its text. */
    private static void print(View v, String indent) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) != 0 ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
