/*
 * Screen for composing a post: up to four images in a grid plus text, sent in one of three modes.
 * startCommit gathers image paths and asks the presenter to compress them. Each presenter success
 * callback then starts the next step: compress, upload, one or two commit calls, and a user
 * refresh. The adapter list holds the image paths plus a "{IMAGE_ITEM_ADD}" tile for adding more.
 * selecteMediadList mirrors the picked media so that the gallery can be given the current
 * selection.
 */
package com.elrimex.liangyuan.ui.dynamic.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.S;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class PublishActivity extends BaseActivity<PublishContract.View, PublishPresenter> implements PublishContract.View {
	public static final int MODE_PUBLISH = 1;
	public static final int MODE_OTHER = 2;
	public static final int MODE_JOIN = 3;
	@BindView(R.id.toolbar)
	ImmerseToolBar toolbar;
	@BindView(R.id.rv_list)
	RecyclerView rv_list;
	@BindView(R.id.tv_count)
	TextView tv_count;
	@BindView(R.id.et_content)
	EditText et_content;
	@BindView(R.id.tv_topic)
	TextView tv_topic;
	private ProgressDialog mProgressDialog;
	private ItemAdapter mAdapter;
	/**
	 * Read from the "mode" extra and defaults to MODE_PUBLISH. It decides the validation, the
	 * commit calls and what happens after success.
	 */
	private int mMode;
	/**
	 * Used only in MODE_OTHER, where startCommit puts it first in the path list.
	 */
	private String mImagePath;
	private SimpleTopic mTopic;
	private boolean isFromCert;
	private TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			updateCharCount(s.length());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	private TextView rightTextView;
	/**
	 * Rebuilt on every gallery result and every removal. It holds LocalMedia for the real images
	 * only, never the add tile.
	 */
	private List<LocalMedia> selecteMediadList = new ArrayList<>(6);

	@Override
	protected int bindLayout() {
		return R.layout.activity_publish;
	}

	@Override
	protected PublishPresenter bindPresenter() {
		return new PublishPresenter(this);
	}

	@Override
	protected void onViewInit() {
		mMode = getIntent().getIntExtra("mode", MODE_PUBLISH);
		mTopic = (SimpleTopic) getIntent().getSerializableExtra("object");
		mImagePath = getIntent().getStringExtra("data");
		isFromCert = getIntent().getBooleanExtra("boolean", false);
		int title;
		int action;
		// MODE_OTHER falls to the default branch and gets the same title and button text as
		// MODE_PUBLISH.
		switch (mMode) {
			case MODE_PUBLISH:
				title = R.string.title_publish;
				action = R.string.button_publish;
				break;
			case MODE_JOIN:
				title = R.string.title_join;
				action = R.string.button_publish;
				break;
			default:
				title = R.string.title_publish;
				action = R.string.button_publish;
				break;
		}
		initToolBar(toolbar);
		mActionBar.reset().setTitle(title)
				.setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed())
				.setRightText(action).addRightTextAction(v -> startCommit());
		// Caps the text at 500 characters. The second filter drops input that is exactly one space
		// or one newline, so typed spaces and line breaks are discarded. Longer input such as
		// pasted "a b" passes unchanged.
		et_content.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(500),
				(source, start, end, dest, dstart, dend) -> {
					if (" ".contentEquals(source) || "\n".contentEquals(source))
						return "";
					return source;
				}
		});
		et_content.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus)
				K.hide(et_content);
		});
		et_content.addTextChangedListener(mWatcher);
		// Setting the text fires the watcher added just above, so the counter starts at 0.
		et_content.setText(null);
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.hint_uploading));
		mProgressDialog.setCancelable(false);
		ArrayList<String> items = getIntent().getStringArrayListExtra("list");
		if (items != null) {
			// Wraps each path passed in as a LocalMedia so the gallery later receives the same
			// selection. For example, ["a","b"] gives two entries here, and the grid gets
			// ["a","b","{IMAGE_ITEM_ADD}"].
			Observable.from(items).subscribe(it -> {
				LocalMedia temp = new LocalMedia();
				temp.setPath(it);
				selecteMediadList.add(temp);
			});
		} else {
			items = new ArrayList<>();
		}
		pretreatment(items);
		mAdapter = new ItemAdapter(R.layout.activity_image_item);
		mAdapter.addData(items);
		rv_list.setVisibility(isFromCert ? View.GONE : View.VISIBLE);
		rv_list.setLayoutManager(new GridLayoutManager(this, 4));
		rv_list.setAdapter(mAdapter);
		// MODE_JOIN needs a non-null SimpleTopic in the "object" extra. Its title is read here and
		// its id is read on upload.
		if (mMode == MODE_JOIN) {
			tv_topic.setVisibility(View.VISIBLE);
			if (mTopic.getT_title() == null || "".equals(mTopic.getT_title())) {
				tv_topic.setText(R.string.title_join);
			} else {
				tv_topic.setText(mTopic.getT_title());
			}
			et_content.setHint("撰写看法，说说你的故事");
		} else {
			tv_topic.setVisibility(View.GONE);
			et_content.setHint(R.string.hint_publish_dynamic);
		}
		K.show(et_content);
	}


	@Override
	public void onCompressSuccess(List<File> files) {
		getPresenter().doUpload(files);
	}

	@Override
	public void onUploadSuccess(List<String> urls) {
		// MODE_OTHER takes an extra step: doCommitImage reports back through onCommitImageSuccess,
		// which then calls doCommitPhoto. MODE_PUBLISH goes straight to doCommitPhoto, and
		// MODE_JOIN sends the text with the topic id.
		if (mMode == MODE_OTHER)
			getPresenter().doCommitImage(urls);
		else if (mMode == MODE_PUBLISH)
			getPresenter().doCommitPhoto(urls, et_content.getText().toString());
		else if (mMode == MODE_JOIN)
			getPresenter().doJoin(urls, et_content.getText().toString(), mTopic.getT_id());
	}

	@Override
	public void onCommitImageSuccess(List<String> urls) {
		getPresenter().doCommitPhoto(urls, et_content.getText().toString());
	}

	@Override
	public void onCommitPhotoSuccess(String message) {
		getPresenter().doUpdate();
		T2.getInstance().show(message, Toast.LENGTH_LONG);
	}

	@Override
	public void onJoinSuccess(String message) {
		getPresenter().doUpdate();
		T2.getInstance().show(message, Toast.LENGTH_LONG);
	}

	@Override
	public void onUpdateSuccess(User user) {
		// The progress dialog shown in startCommit stays up through every step until this point or
		// onError.
		mProgressDialog.dismiss();
		EventBus.getDefault().post(new RefreshEvent());
		if (mMode == MODE_PUBLISH || mMode == MODE_JOIN)
			finish();
		else if (mMode == MODE_OTHER) {
			PointManager.getInstance().setmRegistrationAndImprovement(PointManager.Point.REGISTRATION_AND_INPROVMENT);
			MobclickAgent.onEvent(this, PointManager.getInstance().getmRegistrationAndImprovement().getEventId());
			T2.getInstance().show("注册成功", Toast.LENGTH_LONG);
			getPresenter().doNimLogin(user.getNimAccount(), user.getNimToken());
			S.getInstance().exit();
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("extra0", true);
			startActivity(intent);
		}
	}

	@Override
	public void onError(Throwable e) {
		T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
		// Dismissing here lets the user try again, because any step's failure ends the chain.
		mProgressDialog.dismiss();
	}

	@Override
	public void onBackPressed() {
		// In MODE_OTHER, back does not leave the screen; it runs the commit checks and submits.
		if (mMode == MODE_OTHER)
			startCommit();
		else
			super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		et_content.removeTextChangedListener(mWatcher);
		et_content = null;
		mWatcher = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Replaces the selection with the gallery result and rebuilds the grid from its paths,
			// with the add tile appended when there is room.
			if (requestCode == REQUEST_CODE) {
				List<String> images = new ArrayList<>(6);
				selecteMediadList = PictureSelector.obtainMultipleResult(data);
				Observable.from(selecteMediadList).subscribe(it -> images.add(it.getPath()));
				pretreatment(images);
				mAdapter.setNewData(images);
			}
		}
	}

	/**
	 * Adds the add tile at the end only when it is missing and fewer than four images are present:
	 * [a,b,c] becomes [a,b,c,tile], while [a,b,c,d] stays as it is. When the tile is present and
	 * the list holds five entries, the tile is removed, so five images never show it.
	 */
	private void pretreatment(List<String> items) {
		if (!items.contains("{IMAGE_ITEM_ADD}")) {
			if (items.size() < 4) {
				items.add(items.size(), "{IMAGE_ITEM_ADD}");
			}
		} else if (items.size() == 5) {
			items.remove("{IMAGE_ITEM_ADD}");
		}
	}

	private static final int REQUEST_CODE = 0;

	private void chooseImage() {
		P2.openDynamicGallery(this, REQUEST_CODE, selecteMediadList);
	}

	private void removeImage(int position) {
		// The filter reads the adapter item at position, so it must run before mAdapter.remove
		// shifts the list. Every media entry whose path equals that item is dropped, including
		// duplicates.
		ArrayList<LocalMedia> temps = new ArrayList<>(5);
		if (selecteMediadList != null) {
			Observable<LocalMedia> observable = Observable.from(selecteMediadList);
			observable.filter(it -> !it.getPath().equals(mAdapter.getItem(position))).subscribe(temps::add);
		}
		mAdapter.remove(position);
		selecteMediadList = temps;
		// After a removal the tile is appended again when it was missing and room exists, for
		// example [a,b,c,d] becoming [a,c,d,tile].
		pretreatment(mAdapter.getData());
		mAdapter.notifyDataSetChanged();
	}

	private void startCommit() {
		if (mMode == MODE_JOIN) {
			if (et_content.length() == 0) {
				T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
				return;
			}
		} else {
			// Outside MODE_JOIN at least one real image is required: an empty list, or one holding
			// only the add tile, is rejected.
			if ((mAdapter.getData().size() == 1 && mAdapter.getData().contains("{IMAGE_ITEM_ADD}")) || mAdapter.getData().size() == 0) {
				T2.getInstance().show(R.string.text_no_image, Toast.LENGTH_SHORT);
				return;
			}
			if (mMode == MODE_JOIN && et_content.length() == 0) {
				T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
				return;
			}
		}
		mProgressDialog.show();
		List<String> paths = new ArrayList<>();
		// The adapter data is copied so that removing the tile does not change the grid.
		Observable<String> observable = Observable.from(mAdapter.getData());
		observable.subscribe(paths::add);
		// Only the first tile occurrence is removed; pretreatment keeps at most one in the list.
		paths.remove("{IMAGE_ITEM_ADD}");
		if (mMode == MODE_OTHER)
			paths.add(0, mImagePath);
		getPresenter().doCompress(this, paths);
	}

	private void updateCharCount(int count) {
		// Formats the current length into the count string resource, for example 12 out of the 500
		// allowed.
		tv_count.setText(getString(R.string.hint_count_publish, count));
	}

	private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

		ItemAdapter(int layoutResId) {
			super(layoutResId);
		}

		@Override
		protected void convert(BaseViewHolder helper, String item) {
			// The tile shows the add icon and opens the gallery, and it has no clear button.
			if (item.equals("{IMAGE_ITEM_ADD}")) {
				helper.setImageResource(R.id.iv_image, R.drawable.add);
				helper.setOnClickListener(R.id.iv_image, v -> chooseImage());
				helper.setVisible(R.id.iv_clear, false);
			} else {
				L.getInstance().load(item, (ImageView) helper.getView(R.id.iv_image));
				helper.setVisible(R.id.iv_clear, true);
				// The position is read when the clear button is tapped, not when the item is
				// bound, so it stays correct after earlier removals shift the items.
				helper.setOnClickListener(R.id.iv_clear, v -> removeImage(helper.getLayoutPosition()));
			}
		}
	}
}
