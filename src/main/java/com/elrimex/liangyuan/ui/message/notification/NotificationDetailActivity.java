/*
 * Shows one notification passed in the launching Intent. The Serializable extra "data" fills the
 * title, time and content, and the int extra "mode" picks the toolbar title. No presenter is
 * bound, so nothing is loaded or marked read here.
 */
package com.elrimex.liangyuan.ui.message.notification;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Notification;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.view.ImmerseToolBar;

/**
 * Activity 系统消息 详情
  *
 */
public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_content)
    TextView mContent;


    @Override
    protected int bindLayout() {
        return R.layout.activity_message_notification_detail;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        Intent intent = getIntent();
        // The caller must put a Notification under "data". If it is absent, notification is null
        // and the setText calls below throw.
        Notification notification = (Notification) intent.getSerializableExtra("data");
        initToolBar(toolbar);
        // mode defaults to 1 when absent. A value of 1 gives the system-notification title and any
        // other value gives the push title. NotificationFragment passes its mType here.
        mActionBar.reset().setTitle(intent.getIntExtra("mode", 1) == 1 ? R.string.hint_notification_sys : R.string.hint_notification_push)
                .setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mTitle.setText(notification.getTitle());
        mTime.setText(D.getFriendlyTime(notification.getTime(), "MM-dd HH:mm"));
        mContent.setText(notification.getContent());

    }

}
