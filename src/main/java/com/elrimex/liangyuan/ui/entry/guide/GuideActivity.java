package com.elrimex.liangyuan.ui.entry.guide;

import android.support.v7.app.AppCompatActivity;

/**
 * A start-up screen of the entry flow that S.removeGuideAndSplash closes together with the splash
 * screen once the main screen is reached. Nothing in this version opens it.
 */
public class GuideActivity extends AppCompatActivity {
}
