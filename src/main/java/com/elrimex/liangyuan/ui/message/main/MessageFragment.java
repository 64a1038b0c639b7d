/*
 * Reloads the recent-chat list from the NIM message service in three cases: when a message
 * arrives, when the tab is shown again, and on resume. The message observer and the EventBus
 * subscription are both added in onViewInit and removed in onDestroyView, so the two must stay
 * paired. Each row's name is loaded asynchronously, and the view's tag decides whether a late
 * reply still belongs to that row.
 */
package com.elrimex.liangyuan.ui.message.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.FullUser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.NotificationEvent;
import com.elrimex.liangyuan.request.UserGetuseridRequest;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.ui.message.guest.GuestActivity;
import com.elrimex.liangyuan.ui.message.heart.HeartActivity;
import com.elrimex.liangyuan.ui.message.myheart.MyHeartActivity;
import com.elrimex.liangyuan.ui.message.notification.NotificationActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.ui.message.qxlist.QxListActivity;
import com.elrimex.liangyuan.util.C;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * The message tab: entries to visitors, likes, my likes, notifications, pull wires and their
 * list, above the recent chats. A chat opens through C, as elsewhere in the app. A push that
 * arrives (PushReceiver's NotificationEvent) puts the dot on the message tab until the
 * notifications are opened.
 */
public class MessageFragment extends BaseFragment<IView, BasePresenter<IView>> {

    /**
     * Null until onViewInit; refresh skips its work while this is null.
     */
    private BaseQuickAdapter<IMMessage, BaseViewHolder> adapter;
    /**
     * Kept in a field so the same observer instance can be unregistered later. Any batch of
     * messages just reloads the whole list; the messages themselves are not used.
     */
    private final Observer<List<IMMessage>> incoming = messages -> refresh();

    @Override
    protected int bindLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        View view = getView();
        open(view, R.id.ll_guest, GuestActivity.class);
        open(view, R.id.ll_heart, HeartActivity.class);
        open(view, R.id.ll_myheart, MyHeartActivity.class);
        view.findViewById(R.id.ll_notification).setOnClickListener(v -> {
            // Calls the handler directly instead of posting, so the dot hides before the
            // notification screen opens.
            onNotification(new NotificationEvent(false));
            startActivity(new Intent(getContext(), NotificationActivity.class));
        });
        open(view, R.id.ll_qxlist, QxListActivity.class);
        // As on the me tab: a user with pull wires bought sees their count, everyone else the offer.
        view.findViewById(R.id.ll_pullwires).setOnClickListener(v -> {
            // Reads the first stored User from Realm; if there is none, the offer screen opens.
            User user = App.realm.where(User.class).findFirst();
            startActivity(new Intent(getContext(), user != null && user.getU_matching() > 0 ? PullWiresNumActivity.class : PullWiresActivity.class));
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_session);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert runs for each row bound, including rows reused from other chats.
        adapter = new BaseQuickAdapter<IMMessage, BaseViewHolder>(R.layout.item_message_session) {
            @Override
            protected void convert(BaseViewHolder helper, IMMessage item) {
                // The person's name comes from the chat account, looked up as the chat screen does;
                // the tag keeps another chat's name, shown before or answered late, off the row.
                TextView name = helper.getView(R.id.tv_account);
                // Clears the name only when the row now shows a different chat, so rebinding the
                // same chat keeps its name instead of going blank.
                if (!item.getSessionId().equals(name.getTag())) name.setText("");
                name.setTag(item.getSessionId());
                // One lookup is sent per bind, so scrolling or refreshing repeats the request for
                // the same account.
                new UserGetuseridRequest() {
                    @Override
                    public void onSuccessResult(FullUser user) {
                        // The tag check drops a reply for a chat the row no longer shows.
                        if (item.getSessionId().equals(name.getTag())) name.setText(user.getNickName());
                    }
                }.userGetUserid(item.getSessionId());
                helper.setText(R.id.tv_content, item.getContent());
                // Opens the chat with this row's session id.
                helper.itemView.setOnClickListener(v -> C.init().launchChat(getActivity(), item.getSessionId()));
            }
        };
        recyclerView.setAdapter(adapter);
        // Passing true registers; the call with false in onDestroyView removes this same observer.
        NIMClient.getService(MsgService.class).observeReceiveMessage(incoming, true);
        // Registered here and unregistered in onDestroyView, so each view creation needs a
        // matching destruction; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onNotification(NotificationEvent event) {
        // The bottom bar is a static field of MainActivity and may be null; in that case the event
        // is ignored.
        if (MainActivity.bottomBar != null) {
            MainActivity.bottomBar.setMsgDotVisibility(event.isShow());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by hiding and showing does not call onResume, so the list reloads here
        // when the tab becomes visible.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Stops message callbacks before the view goes away, so refresh is not triggered for a
        // list that is gone.
        NIMClient.getService(MsgService.class).observeReceiveMessage(incoming, false);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter != null) {
            // Replaces the whole list with the service's recent chats.
            adapter.setNewData(NIMClient.getService(MsgService.class).queryRecentContacts());
        }
    }

    private void open(View view, int id, Class<?> screen) {
        // Each row starts its screen with no extras.
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getContext(), screen)));
    }
}
