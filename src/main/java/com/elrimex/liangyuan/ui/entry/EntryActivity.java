/*
 * Landing screen with sign-in, sign-up and browse buttons. On creation it asks for runtime
 * permissions. When started with the "boolean" extra set to true, it also shows a non-cancelable
 * notice built from hint_kick. Every time it resumes it deletes all stored User records. Sign-in
 * and sign-up open the same input screen and differ only in the register point recorded first.
 */
package com.elrimex.liangyuan.ui.entry;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;
import com.elrimex.liangyuan.ui.entry.look.GenderActivity;
import com.elrimex.liangyuan.util.S;

public class EntryActivity extends BaseActivity {

    private static final int REQUEST_PERMISSION = 0;

    @Override
    protected int bindLayout() {
        return R.layout.activity_entry;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        // Only the coarse-location grant is checked. If it is missing, the whole list is requested
        // at once; if it is granted, nothing is requested, even when other entries were denied.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            }, REQUEST_PERMISSION);

        if (getIntent().getBooleanExtra("boolean", false))
            showLogoutAlert();
    }

    @OnClick(R.id.bt_signin)
    protected void signIn() {
        // The register point is set before InputActivity starts, and it is the only thing that
        // differs between signIn and signUp here.
        PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_LOGIN);
        startActivity(new Intent(this, InputActivity.class));
    }

    @OnClick(R.id.bt_signup)
    protected void signUp() {
        PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_DIRECTLY);
        startActivity(new Intent(this, InputActivity.class));
    }

    @OnClick(R.id.bt_look)
    protected void lookThrough() {
        startActivity(new Intent(this, GenderActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the input or browse screens, so stored
        // users are cleared each time this screen comes back.
        App.realm.executeTransaction(realm -> realm.where(User.class).findAll().deleteAllFromRealm());
    }

    private void showLogoutAlert() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.hint_kick)
                .setPositiveButton(R.string.hint_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Back does not call super, so it never just finishes this activity; it hands off to
     * S.getInstance().exit().
     */
    @Override
    public void onBackPressed() {
        S.getInstance().exit();
    }
}
