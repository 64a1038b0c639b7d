/*
 * Builds a bottom bar on a plain Application, taps two tabs, and checks the order of reported
 * indices and which icon shows as pressed.
 */
package com.elrimex.liangyuan.view;

import android.app.Application;
import android.widget.ImageView;

import com.elrimex.liangyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomBarTest {

    @Test
    public void tappingATabHighlightsOnlyItAndReportsItsIndex() {
        BottomBar bar = new BottomBar(RuntimeEnvironment.getApplication()).init();
        List<Integer> chosen = new ArrayList<>();
        // Each reported index is appended, so the list records both the count and the order of
        // taps.
        bar.setiBottomBarChoose(chosen::add);

        bar.findViewById(R.id.bottom_bar_message).performClick();
        bar.findViewById(R.id.bottom_bar_home).performClick();

        assertEquals(2, chosen.size());
        // The message tab reports 3 and the home tab reports 1.
        assertEquals(3, (int) chosen.get(0));
        assertEquals(1, (int) chosen.get(1));
        assertEquals(R.mipmap.icon_home_press, iconOf(bar, R.id.bottom_bar_home_image));
        // After the second tap only home shows its pressed icon; the message icon is back to
        // normal.
        assertEquals(R.mipmap.icon_message, iconOf(bar, R.id.bottom_bar_message_image));
    }

    private static int iconOf(BottomBar bar, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons can be
        // compared by id.
        return shadowOf(((ImageView) bar.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
