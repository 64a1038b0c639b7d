/*
 * Walks from the me tab through settings into the greeting screen, then taps the sample row twice.
 * The first tap must load and show a greeting; the second tap must hide it again.
 */
package com.elrimex.liangyuan.ui.me;

import android.view.View;
import android.widget.TextView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.ui.me.dzhsz.DzhszActivity;
import com.elrimex.liangyuan.ui.me.settings.SettingsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The greeting settings' sample row: a random greeting from the backend (User/randommsg). */
public class RandomGreetingTest extends MeFlow {

    @Test
    public void theSampleRowFetchesARandomGreetingAndATapHidesIt() {
        meTab().findViewById(R.id.fl_icon_1).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.ll_dzhsz).performClick();
        DzhszActivity dzhsz = next(settings, DzhszActivity.class);
        TextView sample = dzhsz.findViewById(R.id.dzhsz_shili_content);

        dzhsz.findViewById(R.id.dzhsz_shili).performClick();
        // The greeting arrives from the backend after the click, so the text is read only once
        // this condition holds and the row is visible.
        backend.await(() -> sample.getVisibility() == View.VISIBLE);
        // The pattern requires at least four characters, so an empty or very short greeting fails
        // the check.
        assertTrue(sample.getText().toString().matches(".{4,}"));
        // The swap control next to the sample is expected to appear together with the loaded
        // greeting.
        assertEquals(View.VISIBLE, dzhsz.findViewById(R.id.dzhsz_shili_huan).getVisibility());

        backend.settle(); // ButterKnife takes the next click after this frame
        dzhsz.findViewById(R.id.dzhsz_shili).performClick();
        // The same row that loaded the greeting now acts as a toggle and hides it.
        assertEquals(View.GONE, sample.getVisibility());
    }
}
