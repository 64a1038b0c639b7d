/*
 * Declares the callbacks between the publish screen and its presenter. Most presenter do* steps
 * report back through a matching on* view callback, and the view then starts the next step.
 * Compress, upload, commit and update therefore run in sequence, driven by the view, while
 * doNimLogin has no callback.
 */
package com.elrimex.liangyuan.ui.dynamic.publish;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

import java.io.File;
import java.util.List;

class PublishContract {
	interface View extends IView {
		void onCompressSuccess(List<File> files);

		void onUploadSuccess(List<String> urls);

		void onCommitPhotoSuccess(String message);

		void onJoinSuccess(String message);

		void onCommitImageSuccess(List<String> urls);

		void onUpdateSuccess(User user);

	}

	interface Presenter extends IPresenter<View> {
		void doUpload(List<File> files);

		void doCommitPhoto(List<String> urls, String desc);

		/**
		 * id is the topic id the post joins, and content is the text written for it.
		 */
		void doJoin(List<String> urls, String content, int id);

		void doCommitImage(List<String> urls);

		void doCompress(Context context, List<String> paths);

		void doUpdate();

		void doNimLogin(String account, String token);
	}
}
