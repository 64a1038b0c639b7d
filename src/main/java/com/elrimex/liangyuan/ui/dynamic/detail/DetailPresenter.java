/*
 * Runs the network calls of the dynamic detail screen and relays their results to the view. Each
 * method starts from API.getUserParams(), adds its own keys, and executes a request built by
 * API.buildRequest for one endpoint. Each callback first checks that the held view reference and
 * its target still exist before calling getView(). Successful bodies are parsed with fastjson into
 * Dynamic or Comment objects where the view needs data. Failures go to onError, except that the
 * detail fetch turns the server's no-data message into a deleted-dynamic message.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.Dynamic;
import com.elrimex.liangyuan.http.API;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.myapplibrary.http.HTTPCallback;

class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {

  /**
   * BasePresenter keeps the provider, and every HTTPCallback here receives it through
   * getProvider().
   */
  DetailPresenter(LifecycleProvider mProvider) {
    super(mProvider);
  }

  @Override
  public void doFetchDetail(int tpid) {
    HttpParams params = API.getUserParams();
    params.put("tpid", tpid);
    API.buildRequest(params, "dynamic/dynamicview")
        .execute(new HTTPCallback<JSONObject>(getProvider()) {

          @Override
          public void onSuccess(JSONObject data) {
            // The response can arrive after the screen is gone, so both the reference holder and
            // its target are checked before getView() is dereferenced.
            if (getBaseView() != null && getBaseView().get() != null) {
              // The JSONObject is serialized back to text and parsed again to map it onto the
              // Dynamic bean.
              getView().onFetchDetailSuccess(JSON.parseObject(data.toJSONString(), Dynamic.class));
            }
          }

          @Override
          public void onFailure(Throwable e) {
            // "no data" from the server means the dynamic has been deleted
            if ("没有数据".equals(e.getMessage())) {
              if (getBaseView() != null && getBaseView().get() != null) {
                getView().onError(new Throwable("该动态已删除"));
              }
            } else {
              if (getBaseView() != null && getBaseView().get() != null) {
                getView().onError(e);
              }
            }
          }
        });
  }

  @Override
  public void doFetchComments(int tpid, int page) {
    HttpParams params = API.getUserParams();
    params.put("tpid", tpid);
    // Only the resulting list comes back to the view, so the view must remember which page it
    // asked for.
    params.put("page", page);
    API.buildRequest(params, "dynamic/guestlist")
        .execute(new HTTPCallback<JSONArray>(getProvider()) {
          @Override
          public void onSuccess(JSONArray data) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onFetchCommentsSuccess(JSON.parseArray(data.toJSONString(), Comment.class));
            }
          }

          @Override
          public void onFailure(Throwable e) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onError(e);
            }
          }
        });
  }

  @Override
  public void doLikeDynamic(int tpid) {
    HttpParams params = API.getUserParams();
    params.put("tpid", tpid);
    API.buildRequest(params, "dynamic/partzan")
        .execute(new HTTPCallback<JSONObject>(getProvider()) {
          @Override
          public void onSuccess(JSONObject data) {
            if (getBaseView() != null && getBaseView().get() != null) {
              // No response data is forwarded, so the view must adjust its own like state and
              // count.
              getView().onLikeDynamicSuccess();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onError(e);
            }
          }
        });
  }

  @Override
  public void doLikeComment(int tpgid, final ImageView iv_like_comment, final TextView tv_like_number_comment, final Comment comment) {
    HttpParams params = API.getUserParams();
    params.put("tpgid", tpgid);
    API.buildRequest(params, "dynamic/guestzan")
        .execute(new HTTPCallback<Integer>(getProvider()) {
          @Override
          public void onSuccess(Integer data) {
            // The local Comment is flipped here rather than read from the response. For example,
            // liked with 5 likes becomes not liked with 4, and not liked with 5 becomes liked with
            // 6.
            boolean like = comment.isLike();
            // This change runs before the view check, so the Comment object is updated even if the
            // screen has closed.
            comment.setLikeCount(like ? comment.getLikeCount() - 1 : comment.getLikeCount() + 1);
            comment.setLike(!like);
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onLikeCommentSuccess(iv_like_comment, tv_like_number_comment, comment.isLike());
            }
          }

          @Override
          public void onFailure(Throwable e) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onError(e);
            }
          }
        });
  }

  @Override
  public void doComment(int tpid, String content) {
    HttpParams params = API.getUserParams();
    params.put("tpid", tpid);
    params.put("content", content);
    // Shares its endpoint with doReply; a plain comment is a request without replyid.
    API.buildRequest(params, "dynamic/dynamicguest")
        .execute(new HTTPCallback<JSONObject>(getProvider()) {
          @Override
          public void onSuccess(JSONObject data) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onCommentOrReplySuccess();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onError(e);
            }
          }
        });
  }

  @Override
  public void doReply(int tpid, int replyid, String content) {
    HttpParams params = API.getUserParams();
    params.put("tpid", tpid);
    params.put("replyid", replyid);
    params.put("content", content);
    API.buildRequest(params, "dynamic/dynamicguest")
        .execute(new HTTPCallback<JSONObject>(getProvider()) {
          @Override
          public void onSuccess(JSONObject data) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onCommentOrReplySuccess();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onError(e);
            }
          }
        });
  }

  @Override
  public void doDelete(int id) {
    HttpParams params = API.getUserParams();
    // The id is sent under the tpid key, matching the key used for the same dynamic elsewhere.
    params.put("tpid", id);
    API.buildRequest(params, "user/photodel")
        .execute(new HTTPCallback<String>(getProvider()) {
          @Override
          public void onSuccess(String data) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onDeleteSuccess();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onError(e);
            }
          }
        });
  }

  @Override
  public void doDeleteComment(int id) {
    HttpParams params = API.getUserParams();
    params.put("tpgid", id);
    API.buildRequest(params, "dynamic/guestdel")
        .execute(new HTTPCallback<Integer>(getProvider()) {
          @Override
          public void onSuccess(Integer data) {
            if (getBaseView() != null && getBaseView().get() != null) {
              // Deleting a comment first calls onCommentOrReplySuccess and then
              // onDeleteCommentSuccess. The view therefore runs its comment-changed handling
              // before the delete-specific one.
              getView().onCommentOrReplySuccess();
            }
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onDeleteCommentSuccess();
            }
          }

          @Override
          public void onFailure(Throwable e) {
            if (getBaseView() != null && getBaseView().get() != null) {
              getView().onError(e);
            }
          }
        });
  }
}
