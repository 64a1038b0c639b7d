/*
 * Screen where the user picks which gender's profiles to browse. After onViewInit sets up the
 * toolbar, a tap on either image opens SpecialActivity with the chosen code in a "gender" extra.
 * No presenter is bound, so the screen does no data work of its own.
 */
package com.elrimex.liangyuan.ui.entry.look;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.ui.entry.look.special.SpecialActivity;
import com.elrimex.liangyuan.view.ImmerseToolBar;

/**
 * Description：选择查看相亲性别
 */
public class GenderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.iv_female) ImageView iv_female;
    @BindView(R.id.iv_male) ImageView iv_male;
    @Override
    protected int bindLayout() {
        return R.layout.activity_look_gender;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_look_gender)
                .setLeftIcon(R.drawable.left)
                .setTransparent(true)
                .addLeftIconAction(v -> onBackPressed());
        // Female sends code 2 and male sends code 1. Because of the string concatenation in
        // launchLookIndex, the extra arrives as the String "2" or "1", not as an int.
        iv_female.setOnClickListener(v -> launchLookIndex( 2));
        iv_male.setOnClickListener(v -> launchLookIndex( 1));
    }

    private void launchLookIndex(int gender) {
        Intent intent = new Intent(this, SpecialActivity.class);
        intent.putExtra("gender", gender+"");
        startActivity(intent);
    }
}
