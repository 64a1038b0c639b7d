/*
 * Shows a single post with its author, text, images, likers and like count in a list header, and
 * its comments as a paged list below, with a bottom input box for new comments and replies. The
 * activity sets up views in onViewInit and asks the presenter for the post and a page of comments.
 * The presenter answers through the DetailContract.View callbacks, which redraw the header or the
 * comment list. mPage and mDynamic are shared by the paging, refresh, like and comment paths. On
 * back or delete, the post's updated counts or a removal action go back to the calling screen
 * through setResult.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.Dynamic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.dynamic.report.ReportActivity;
import com.elrimex.liangyuan.ui.entry.gallery.GalleryActivity;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.PopupUtils;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.ShareDialog;
import com.elrimex.liangyuan.view.SingleActionPopupWindow;
import com.elrimex.liangyuan.view.SquareImageView;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_comment_send)
    TextView tv_comment_send;
    /**
     * Result code for the caller when the server reports that the post no longer exists; onError
     * sets it and finishes.
     */
    public static final int RESULT_NOT_EXIST = -5;

    private int mDynamicId;
    private View mHeader;
    private ItemAdapter mAdapter;
    private Dynamic mDynamic;
    /**
     * 1-based comment page; 1 means the next result replaces the list and any higher value means
     * it is appended.
     */
    private int mPage = 1;
    private int mUserId;
    /**
     * When true, the input gets focus and the keyboard opens once comments have loaded; it is read
     * from the "boolean" extra and cleared after a successful comment.
     */
    private boolean mComment;
    /**
     * The caller's list index for this post, returned with ACTION_REMOVE after a delete.
     */
    private int position;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher before the field reference is dropped, so review() cannot run
        // against a null et_comment.
        et_comment.removeTextChangedListener(mWatcher);
        et_comment = null;
        mWatcher = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same post id leaves the screen as it is; a different id scrolls to the top, adopts
        // the new intent and reloads from page 1 through onViewInit, which rereads the extras.
        if (intent.getIntExtra("data", -1) != mDynamicId) {
            rv_list.smoothScrollToPosition(0);
            setIntent(intent);
            mPage = 1;
            onViewInit();
        }
    }

    @Override
    public void onBackPressed() {
        // Nothing is returned until the post has loaded at least once; the caller then gets the
        // latest comment count, like count and liked flag for the row at the original position.
        if (mDynamic != null) {
            Intent intent = new Intent();
            intent.putExtra("position", getIntent().getIntExtra("position", -1));
            intent.putExtra("action", Config.ACTION_UPDATE);
            intent.putExtra("comment_count", mDynamic.getCommentCount());
            intent.putExtra("like_count", mDynamic.getLikeCount());
            intent.putExtra("is_like", mDynamic.isLike());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
        // A failed load-more has already advanced mPage, so it is stepped back to let the next
        // scroll request the same page again; page 1 is never decremented.
        if (mAdapter.isLoading() && mPage > 1) {
            mPage--;
        }
        mAdapter.loadMoreFail();
        // The error text is compared with the not-exist string resource to detect a deleted post,
        // which closes the screen with RESULT_NOT_EXIST.
        if (e.getMessage().equals(getString(R.string.toast_dynamic_not_exist))) {
            setResult(RESULT_NOT_EXIST);
            finish();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected DetailPresenter bindPresenter() {
        return new DetailPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // Extras: "data" is the post id (-1 when absent), "boolean" asks for the keyboard to open,
        // and "position" is the caller's list index.
        mDynamicId = getIntent().getIntExtra("data", -1);
        mComment = getIntent().getBooleanExtra("boolean", false);
        position = getIntent().getIntExtra("position", -1);
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_dynamic_detail)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setRightIcon(R.mipmap.ic_more)
                .addRightIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActionMenu(mActionBar.getRightIconView());
                    }
                });
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Pull-to-refresh restarts paging at page 1 and reloads both the post and the first
        // comment page.
        sl_refresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetchDetail(mDynamicId);
            getPresenter().doFetchComments(mDynamicId, mPage);
        });
        // The post details are inflated once as a header view, so adapter position 0 is the header
        // and comments start at position 1.
        mHeader = LayoutInflater.from(this).inflate(R.layout.header_dynamic_detail, null);
        mAdapter = new ItemAdapter(R.layout.item_dynamic_detail_comment);
        mAdapter.addHeaderView(mHeader);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        // The refresh spinner doubles as a busy flag: while it spins, load-more is ignored, so
        // only one fetch runs at a time. Otherwise the next page is requested and the spinner is
        // shown.
        mAdapter.setOnLoadMoreListener(() -> {
            if (sl_refresh.isRefreshing()) return;
            mPage++;
            getPresenter().doFetchComments(mDynamicId, mPage);
            sl_refresh.setRefreshing(true);
        }, rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        // Touching the list moves focus to the root layout and hides the keyboard; returning false
        // leaves the touch for the list to scroll.
        rv_list.setOnTouchListener((v, event) -> {
            ll_root.requestFocus();
            K.hide(et_comment);
            return false;
        });
        // Comments are capped at 300 characters, and the second filter drops any inserted text
        // that is exactly one newline, so Enter cannot add a line break.
        et_comment.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(300),
                (source, start, end, dest, dstart, dend) -> {
                    if ("\n".contentEquals(source)) {
                        return "";
                    }
                    return source;
                }
        });
        et_comment.addTextChangedListener(mWatcher);
        tv_comment_send.setOnClickListener(v -> doCommentOrReply());
        // The logged-in user's id is taken from the first User stored in Realm and is used later
        // to allow swipe-to-delete only on one's own comments.
        mUserId = App.realm.where(User.class).findFirst().getId();
        getPresenter().doFetchDetail(mDynamicId);
        getPresenter().doFetchComments(mDynamicId, mPage);
        sl_refresh.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads the post and the first comment page, so counts
        // changed elsewhere are shown again.
        mPage = 1;
        getPresenter().doFetchDetail(mDynamicId);
        getPresenter().doFetchComments(mDynamicId, mPage);
    }

    @Override
    public void onFetchDetailSuccess(Dynamic dynamic) {
        refreshHeader(dynamic);
        sl_refresh.setRefreshing(false);
        // mDynamic is set only after the header is drawn; back, share and the menu all do nothing
        // while it is still null.
        mDynamic = dynamic;
    }

    @Override
    public void onFetchCommentsSuccess(List<Comment> comments) {
        refreshComments(comments);
        sl_refresh.setRefreshing(false);
    }

    @Override
    public void onLikeDynamicSuccess() {
        getPresenter().doFetchDetail(mDynamicId);
        // The toast uses the inverse of the liked flag still held in mDynamic: if it was false
        // before the request, the like succeeded and the thumb-success message is shown.
        boolean isApplaused = !mDynamic.isLike();
        T2.getInstance().show(isApplaused ? R.string.toast_thumb_success : R.string.toast_unthumb_success, Toast.LENGTH_LONG);
    }

    @Override
    public void onLikeCommentSuccess(ImageView iv, TextView tv, boolean isLike) {
        iv.setColorFilter(getResources().getColor(isLike ? android.R.color.holo_red_light : R.color.divider));
        tv.setTextColor(getResources().getColor(!isLike ? R.color.secondary_text : android.R.color.holo_red_light));
        // The count comes from the visible text and is changed locally rather than reloaded; for
        // example, "3" with isLike true becomes "4", and with false becomes "2".
        int count = Integer.valueOf(tv.getText().toString());
        if (isLike) {
            count++;
        } else {
            count--;
        }
        tv.setText(String.valueOf(count));
        sl_refresh.setRefreshing(false);
        T2.getInstance().show(isLike ? R.string.toast_thumb_success : R.string.toast_unthumb_success, Toast.LENGTH_LONG);
    }

    @Override
    public void onCommentOrReplySuccess() {
        // After a successful post the keyboard flag and input are cleared, the keyboard is hidden,
        // and everything reloads from page 1 so the new comment and count appear.
        mComment = false;
        et_comment.setText(null);
        ll_root.requestFocus();
        K.hide(et_comment);
        mPage = 1;
        getPresenter().doFetchDetail(mDynamicId);
        getPresenter().doFetchComments(mDynamicId, mPage);
        sl_refresh.setRefreshing(true);
        T2.getInstance().show(R.string.toast_comment_success, Toast.LENGTH_LONG);
    }

    @Override
    public void onDeleteSuccess() {
        // A RefreshEvent goes out on the default EventBus, and the caller is also told to remove
        // the row at the saved position.
        EventBus.getDefault().post(new RefreshEvent());
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("action", Config.ACTION_REMOVE);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onDeleteCommentSuccess() {
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_LONG);
    }

    @OnClick(R.id.iv_dynamic_share)
    protected void showShareDialog(){
        if (mDynamic != null) {
            ShareDialog.getNewInstance(D.getShareParam(this, mDynamic))
                    .show(getSupportFragmentManager(), null);
        }
    }

    @OnClick(R.id.iv_menu)
    protected void showActionMenu(View view) {
        if (mDynamic != null) {
            User user = App.realm.where(User.class).findFirst();
            // The menu offers delete when the logged-in user wrote the post and report otherwise;
            // the chosen action runs when the popup item is clicked.
            boolean delete = user.getId() == mDynamic.getUser().getId();
            SingleActionPopupWindow popupWindow = new SingleActionPopupWindow(this, delete ? SingleActionPopupWindow.TYPE_DELETE : SingleActionPopupWindow.TYPE_REPOTT);
            popupWindow.setOnItemClickListener(() -> {
                if (delete) {
                    getPresenter().doDelete(mDynamic.getId());
                } else {
                    launchReport(mDynamicId);
                }
            });
            int[] windowPos = PopupUtils.calculatePopWindowPos(view, findViewById(android.R.id.content));
            // The popup is shifted right by 2.5 times the anchor's width, rounded: for a
            // 40-pixel-wide icon, 40*2.5+0.5 = 100.5, which casts to 100.
            popupWindow.show(view, Gravity.TOP | Gravity.START, (int) (windowPos[0] + view.getWidth() * 2.5 + 0.5), windowPos[1]);
        }
    }

    private boolean matches(String target) {
        // The pattern is one "@", at least one non-space character, then at most one whitespace
        // character, and the whole string must match.
        final String regex = "@[^\\s]+\\s?";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(target);
        return m.matches();
    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit is checked at once by review(), which may clear the field and recolors the
            // send button.
            review(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private class ItemAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            // Tapping a comment row stores that comment's id as the input's tag and prefills
            // "@name " with the cursor at the end, which puts doCommentOrReply into reply mode.
            helper.setOnClickListener(R.id.ll_root, v -> {
                et_comment.setTag(item.getId());
                et_comment.setText("@" + item.getUserName() + " ");
                et_comment.requestFocus();
                et_comment.setSelection(et_comment.length());
                K.show(et_comment);
            });
            L.getInstance().loadCircle(item.getUserImage(), (ImageView) helper.getView(R.id.rv_image));
            helper.setText(R.id.tv_nick, item.getUserName());
            helper.setText(R.id.tv_time, item.getTime());
            // The like request gets this row's icon and count views, so onLikeCommentSuccess can
            // update that row in place without reloading the list.
            helper.setOnClickListener(R.id.ll_thumb, v -> {
                getPresenter().doLikeComment(item.getId(), (ImageView) helper.getView(R.id.iv_thumb)
                        , (TextView) helper.getView(R.id.tv_thumb), item);
                sl_refresh.setRefreshing(true);
            });
            ((ImageView) helper.getView(R.id.iv_thumb)).setColorFilter(getResources().getColor(item.isLike() ? android.R.color.holo_red_light : R.color.divider));
            helper.setTextColor(R.id.tv_thumb, getResources().getColor(!item.isLike() ? R.color.secondary_text : android.R.color.holo_red_light));
            helper.setText(R.id.tv_thumb, String.valueOf(item.getLikeCount()));
            helper.setText(R.id.tv_content, item.getContent());
            Comment.Reply reply = item.getReply();
            // The reply line shows only when the reply has a user name. The blue span covers the
            // "@" plus the name plus the one separator character: for the name "Ann" it spans
            // indexes 0 to 5.
            helper.setVisible(R.id.tv_reply, reply.getUserName() != null);
            if (reply.getUserName() != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder("@" + reply.getUserName() + "\uff1a" + reply.getContent());
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.blue));
                builder.setSpan(span, 0, reply.getUserName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_reply, builder);
            }
            ((SwipeMenuLayout) helper.getView(R.id.sl_remove)).setSwipeEnable(item.getUserId() == mUserId);
            helper.setOnClickListener(R.id.bt_remove, v -> {
                // One is subtracted from the layout position because the header holds position 0,
                // so the first comment is removed at data index 0.
                doDeleteComment(item.getId(), helper.getLayoutPosition() - 1);
            });
            helper.setOnClickListener(R.id.rv_image, v -> {
                launchUserDetail(item.getUserId(), item.getUserGender());
            });
        }
    }

    private void refreshHeader(Dynamic dynamic) {
        ImageView rv_image = mHeader.findViewById(R.id.rv_image);
        TextView tv_nick = mHeader.findViewById(R.id.tv_nick);
        TextView tv_desc = mHeader.findViewById(R.id.tv_desc);
        TextView tv_time = mHeader.findViewById(R.id.tv_time);
        FrameLayout fl_container = mHeader.findViewById(R.id.fl_container);
        TextView tv_content = mHeader.findViewById(R.id.tv_content);
        TextView tv_like = mHeader.findViewById(R.id.tv_like);
        ImageView[] rv_like = new ImageView[]{mHeader.findViewById(R.id.rv_0), mHeader.findViewById(R.id.rv_1),
                mHeader.findViewById(R.id.rv_2), mHeader.findViewById(R.id.rv_3)};
        LinearLayout ll_thumb = mHeader.findViewById(R.id.ll_thumb);
        ImageView iv_thumb = mHeader.findViewById(R.id.iv_thumb);
        TextView tv_thumb = mHeader.findViewById(R.id.tv_thumb);
        TextView tv_comment = mHeader.findViewById(R.id.tv_comment);
        TextView tv_divider = mHeader.findViewById(R.id.tv_divider);
        View iv_vip = mHeader.findViewById(R.id.iv_vip);
        final Dynamic.User user = dynamic.getUser();
        // The VIP badge shows only when u_vip is exactly 1.
        iv_vip.setVisibility(user.u_vip == 1 ? View.VISIBLE : View.GONE);
        L.getInstance().loadCircle(user.getImage(), rv_image);
        rv_image.setOnClickListener(v -> {
            launchUserDetail(user.getId(), user.getGender());
        });
        tv_nick.setText(user.getNickName());
        // The income label is read from the income array at income minus one, so income values are
        // taken as 1-based.
        tv_desc.setText(getString(R.string.text_desc, user.getAge(), getResources().getStringArray(R.array.income)[user.getIncome() - 1], user.getZodiac(), user.getU_marriage()));
        // This text replaces the previous line's text. Age appears only above 16 and height only
        // above 139 cm; income is always shown; zodiac and constellation only when non-empty. Each
        // part after age begins with a dot separator.
        tv_desc.setText(
                (user.getAge() > 16 ? (user.getAge() + "") + "\u5c81" : "") +
                        (user.getHeight() > 139 ? ("\u00b7" + user.getHeight() + "cm") : "") +
                        ("\u00b7" + getResources().getStringArray(R.array.income)[user.getIncome() - 1]) +
                        (!TextUtils.isEmpty(user.getZodiac()) ? ("\u00b7\u5c5e" + user.getZodiac()) : "") +
                        (!TextUtils.isEmpty(user.getConstellation()) ? ("\u00b7" + user.getConstellation() + "") : "")
        );
        tv_time.setText(dynamic.getTime());
        refreshImages(dynamic.getImageItems(), fl_container);
        tv_content.setText(dynamic.getContent());
        tv_like.setVisibility(dynamic.getLikeItems().size() == 0 ? View.GONE : View.VISIBLE);
        tv_content.setVisibility(TextUtils.isEmpty(dynamic.getContent()) ? View.GONE : View.VISIBLE);
        // There are four liker avatar slots. get(i) past the end of the like list throws, and the
        // catch makes that slot INVISIBLE, so it keeps its space. With two likers, slots 0 and 1
        // show avatars and slots 2 and 3 are blank.
        for (int i = 0; i < 4; i++) {
            try {
                rv_like[i].setVisibility(View.VISIBLE);
                L.getInstance().loadCircle(dynamic.getLikeItems().get(i).getImage(), rv_like[i]);
                final int finalI = i;
                // finalI fixes this slot's index for the click handler, which opens that liker's
                // profile.
                rv_like[i].setOnClickListener(v -> launchUserDetail(dynamic.getLikeItems().get(finalI).u_id, dynamic.getLikeItems().get(finalI).u_sex));
            } catch (Exception e) {
                rv_like[i].setVisibility(View.INVISIBLE);
            }
        }
        ll_thumb.setOnClickListener(v -> {
            // Liking shows the spinner; onLikeDynamicSuccess then refetches the post to redraw the
            // thumb state and count.
            getPresenter().doLikeDynamic(mDynamicId);
            sl_refresh.setRefreshing(true);
        });
        ll_thumb.setBackgroundResource(dynamic.isLike() ? R.drawable.back_thumb_border_red : R.drawable.back_thumb_border);
        iv_thumb.setImageResource(dynamic.isLike() ? R.mipmap.thumb_red : R.mipmap.thumb_gray);
        tv_thumb.setTextColor(getResources().getColor(dynamic.isLike() ? android.R.color.holo_red_light : R.color.secondary_text));
        tv_thumb.setText(String.valueOf(dynamic.getLikeCount()));
        tv_comment.setText(getString(R.string.text_comment_count, dynamic.getCommentCount()));
        // The divider under the comment count shows only when there is at least one comment.
        tv_divider.setVisibility(dynamic.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void refreshImages(List<String> images, FrameLayout container) {
        // With no images the container is hidden; it is not made visible again in the else branch.
        if (images.size() == 0) {
            container.setVisibility(View.GONE);
        } else {
            View view;
            SquareImageView[] views;
            switch (images.size()) {
                case 1:
                    view = LayoutInflater.from(this).inflate(R.layout.view_item_1, null);
                    views = new SquareImageView[]{view.findViewById(R.id.sv_0)};
                    break;
                case 2:
                    view = LayoutInflater.from(this).inflate(R.layout.view_item_2, null);
                    views = new SquareImageView[]{view.findViewById(R.id.sv_0), view.findViewById(R.id.sv_1)};
                    break;
                case 3:
                    view = LayoutInflater.from(this).inflate(R.layout.view_item_3, null);
                    views = new SquareImageView[]{view.findViewById(R.id.sv_0), view.findViewById(R.id.sv_1),
                            view.findViewById(R.id.sv_2)};
                    break;
                case 4:
                    view = LayoutInflater.from(this).inflate(R.layout.view_item_4, null);
                    views = new SquareImageView[]{view.findViewById(R.id.sv_0), view.findViewById(R.id.sv_1),
                            view.findViewById(R.id.sv_2), view.findViewById(R.id.sv_3)};
                    break;
                // More than four images fall back to the one-image layout, so only the first image
                // is shown, but tapping it still opens the gallery with the full list.
                default:
                    view = LayoutInflater.from(this).inflate(R.layout.view_item_1, null);
                    views = new SquareImageView[]{view.findViewById(R.id.sv_0)};
                    break;
            }
            for (int i = 0; i < views.length; i++) {
                // A single image gets the large placeholder; grids of two to four use the small
                // square placeholder.
                if (views.length == 1) {
                    L.getInstance().load(images.get(0), views[0], R.drawable.holder_dynamic_square_big);
                } else {
                    L.getInstance().load(images.get(i), views[i], R.drawable.holder_square);
                }
                final int j = i;
                // j fixes the tapped index, so the gallery opens at that image within the full
                // list.
                views[i].setOnClickListener(v -> launchGallery(j, images));
            }
            // The old image layout is removed first, so each header refresh leaves exactly one
            // image layout in the container.
            container.removeAllViews();
            container.addView(view);
        }
    }

    private void refreshComments(List<Comment> comments) {
        if (mPage == 1) {
            // Page 1 replaces the list and later pages are appended. An empty page marks the end
            // so load-more stops; any non-empty page allows another request.
            mAdapter.setNewData(comments);
        } else {
            mAdapter.addData(comments);
        }
        if (comments.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // The keyboard opens after every successful comment load while mComment is true, including
        // refreshes, until a successful comment clears the flag.
        if (mComment) {
            et_comment.requestFocus();
            K.show(et_comment);
        }
    }

    private void doCommentOrReply() {
        String content = et_comment.getText().toString();
        // A leading "@" means reply mode: everything up to and including the first space is
        // dropped, so "@Ann hello" sends "hello". With no space, indexOf gives -1 and the whole
        // text is kept.
        if (content.startsWith("@")) {
            content = content.substring(content.indexOf(" ") + 1);
            // Text made only of spaces counts as empty and shows the no-content toast instead of
            // sending.
            if (content.replace(" ", "").length() == 0) {
                T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
            } else {
                try {
                    // The target comment id comes from the input's tag set by a row tap; if no row
                    // was tapped, the tag is null, unboxing throws, and the invalid-user toast is
                    // shown.
                    getPresenter().doReply(mDynamicId, (int) et_comment.getTag(), content);
                } catch (Exception e) {
                    T2.getInstance().show(R.string.toast_invalid_user, Toast.LENGTH_SHORT);
                }
            }
        } else {
            if (content.replace(" ", "").length() == 0) {
                T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
            } else {
                getPresenter().doComment(mDynamicId, content);
            }
        }
    }

    private void doDeleteComment(int commentId, int position) {
        // The row is removed from the list before the server call, and onDeleteCommentSuccess only
        // shows a toast, so nothing is reinserted here if the delete fails.
        mAdapter.remove(position);
        getPresenter().doDeleteComment(commentId);
    }

    private void launchGallery(int position, List<String> data) {
        Intent intent = new Intent(this, GalleryActivity.class);
        // The image list is passed as a Serializable extra along with the index to open first.
        intent.putExtra("data", (Serializable) data);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void launchUserDetail(int uid, String gender) {
        User user = App.realm.where(User.class).findFirst();
        // Opening the user's own profile, or one of the same gender, is refused with the
        // same-gender hint shown through onError.
        if (uid == user.getId()) {
            onError(new Throwable(getString(R.string.hint_same_gender)));
        } else {
            if (gender.equals(user.getGender())) {
                onError(new Throwable(getString(R.string.hint_same_gender)));
            } else {
                // When the logged-in user's gender is "2", only a target whose gender is "1" may
                // be opened; any other value shows the hint and stops.
                if (TextUtils.equals("2", user.getGender())) {
                    if (!TextUtils.equals("1", gender)) {
                        onError(new Throwable(getString(R.string.hint_same_gender)));
                        return;
                    }
                }
                // Opens the profile screen from the entry package for that user, which is a
                // different class from this DetailActivity.
                Intent intent = new Intent(this, com.elrimex.liangyuan.ui.entry.detail.DetailActivity.class);
                intent.putExtra("data", uid);
                intent.putExtra("mode", 1);
                intent.putExtra("user_type", 2);
                startActivity(intent);
            }
        }
    }

    private void launchReport(int id) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("data", id);
        intent.putExtra("mode", 2);
        startActivity(intent);
    }

    private void review(CharSequence s) {
        // A trailing space is added before matching, so only a bare mention without one matches.
        // "@Ann" becomes "@Ann " and matches, so the field clears. "@Ann " becomes "@Ann  " with
        // two spaces and does not match. Clearing fires the watcher again with "", and " " does
        // not match, so it does not loop.
        if (matches(s.toString() + " ")) {
            et_comment.setText(null);
        }
        // The send button turns red only when the text has non-whitespace content; otherwise it
        // uses the secondary text color.
        tv_comment_send.setTextColor(s.toString().trim().length() > 0 ? ContextCompat.getColor(this, R.color.c_f40000) : ContextCompat.getColor(this, R.color.secondary_text));
    }
}
