/*
 * Runs a full-screen dialog that plays a frame animation and a sound for about six seconds, then
 * stops both and calls an optional callback. onCreateView starts the animation, a one-second Timer
 * and the MediaPlayer. The timer thread counts ticks in timenum, and at the sixth tick it posts
 * message 1 to a Handler that stops everything on the thread that created it. Cancelling earlier
 * stops them at once and re-enables the button given to getNewInstance. onDestroyView cancels the
 * timer, drops queued messages and releases the player.
 */
package com.elrimex.liangyuan.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrimex.liangyuan.R;

import java.util.Timer;
import java.util.TimerTask;

public class MatchingYueLaoDialog extends NoTitleDialogFragment {
    private Activity mActivity;
    private RelativeLayout mMatchingBtn;
    private Timer mTimer;
    private TimerTask mTimerTask = null;
    private AnimationDrawable animationDrawable;
    /**
     * Counts one-second ticks since the view was created; the Timer thread writes it and onCancel
     * reads it.
     */
    private int timenum = 0;
    private MediaPlayer mpMediaPlayer;
    private Handler mHandler = null;

    /**
     * Activity and button are kept by the returned instance only.
     */
    public static MatchingYueLaoDialog getNewInstance(Activity activity, RelativeLayout matchingBtn) {
        MatchingYueLaoDialog dialog = new MatchingYueLaoDialog();
        dialog.mActivity = activity;
        dialog.mMatchingBtn = matchingBtn;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = this.getDialog().getWindow();
        assert window != null;
        // -1 is MATCH_PARENT in both directions, so the window fills the screen, and the null
        // background removes the default frame.
        window.setLayout(-1, -1);
        window.setBackgroundDrawable(null);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Above 5 means the sixth tick has already posted message 1, whose handler does the
        // stopping, so cancel does nothing more. At 5 or fewer ticks, cancel stops the animation,
        // timer and sound itself.
        if (timenum > 5) {
        } else {
            animationDrawable.stop();
            stopTimer();
            mpMediaPlayer.stop();
            if (mMatchingBtn != null)
                mMatchingBtn.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        stopTimer();
        // Drops a message 1 still in the queue so the handler cannot run after the player below is
        // released.
        mHandler.removeMessages(1);
        if (mpMediaPlayer != null) {
            mpMediaPlayer.release();
            mpMediaPlayer = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_matching_yuelao, container, false);
        ImageView matchingAnim = (ImageView) view.findViewById(R.id.matching_dialog_anim);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://时间到 动画停止
                        animationDrawable.stop();
                        stopTimer();
                        mpMediaPlayer.stop();
                        // The callback is optional; without one, the handler stops the media and
                        // returns.
                        if (matchintYueLao == null)
                            return;
                        matchintYueLao.stopLitence();
                        break;
                }
            }
        };
        // Reset so that a re-created view counts its six ticks from zero again.
        timenum = 0;
        matchingAnim.setBackgroundResource(R.drawable.matching_anim_yuelao);
        // The cast requires the drawable resource to be an animation list.
        animationDrawable = (AnimationDrawable) matchingAnim.getBackground();
        animationDrawable.start();
        startTimer();
        play();
        return view;
    }

    private MatchintYueLao matchintYueLao;

    public interface MatchintYueLao {
        void stopLitence();
    }

    /**
     * Returns this for chaining, as in getNewInstance(activity, btn).setMatchintYueLao(cb).
     */
    public MatchingYueLaoDialog setMatchintYueLao(MatchintYueLao matchintYueLao) {
        this.matchintYueLao = matchintYueLao;
        return this;
    }

    /**
     * A TimerTask can be scheduled only once, so the timer and the task are built here when null,
     * and stopTimer nulls both so the next start makes fresh ones. The first run is at 1000 ms and
     * then every 1000 ms, so the sixth tick lands at about 6000 ms.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {//每次需要执行的代码放到这里面。
                @Override
                public void run() {
                    timenum++;
                    if (timenum >= 6) {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Cancels and nulls both objects, which lets startTimer build new ones; calling it again is
     * harmless.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    protected void play() {
        // Uses the activity passed to getNewInstance when present, otherwise the fragment's host
        // activity.
        mpMediaPlayer = MediaPlayer.create(mActivity != null ? mActivity : getActivity(), R.raw.load);
        // After the first playback ends, the sound restarts and looping is turned on, so later
        // plays repeat on their own without reaching this listener.
        mpMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                mpMediaPlayer.start();
                mpMediaPlayer.setLooping(true);
            }
        });
        mpMediaPlayer.start();
    }
}
