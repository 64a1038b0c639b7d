/*
 * Defines the contract between the dynamic detail screen and its presenter. Presenter methods
 * start requests for a dynamic, its comment pages, likes, comments, replies and deletions, and
 * View methods receive each outcome. Failures reach the view through onError inherited from IView.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.Dynamic;

import java.util.List;

class DetailContract {

  interface View extends IView {
    void onFetchDetailSuccess(Dynamic dynamic);

    void onFetchCommentsSuccess(List<Comment> data);

    void onLikeDynamicSuccess();

    /**
     * The row's views travel with the call so the view can update that one row; isLike is the
     * state after the toggle.
     */
    void onLikeCommentSuccess(ImageView iv_like_comment, TextView tv_like_number_comment, boolean isLike);

    void onCommentOrReplySuccess();

    void onDeleteSuccess();

    void onDeleteCommentSuccess();
  }

  interface Presenter extends IPresenter<View> {
    void doFetchDetail(int tpid);

    void doFetchComments(int tpid, int page);

    void doLikeDynamic(int tpid);

    void doLikeComment(int tpgid, ImageView iv_like_comment, TextView tv_like_number_comment, Comment comment);

    void doComment(int tpid, String content);

    /**
     * Goes to the same endpoint as doComment, adding the replyid value.
     */
    void doReply(int tpid, int replyId, String content);

    void doDelete(int id);

    void doDeleteComment(int id);
  }
}
