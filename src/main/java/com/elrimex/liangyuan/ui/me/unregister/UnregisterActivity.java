/*
 * Lets the user pick one of five reasons for closing the account and send it after a confirm
 * dialog. `mReason` tracks the checked radio button. The presenter reports back through
 * `onCommitSuccess`, which returns `RESULT_OK` and closes the screen, or through `onError`, which
 * shows a toast.
 */
package com.elrimex.liangyuan.ui.me.unregister;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class UnregisterActivity extends BaseActivity<UnregisterContract.View, UnregisterPresenter> implements UnregisterContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.rg_reason)
    RadioGroup rg_reason;
    @BindView(R.id.bt_commit)
    Button bt_commit;

    /**
     * Reason code sent with the commit; it stays 1 until the user checks a different button.
     */
    private int mReason = 1;

    @Override
    public void onError(Throwable t) {
    	T2.getInstance().show(t.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_unregister;
    }

    @Override
    protected UnregisterPresenter bindPresenter() {
        return new UnregisterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        // 标题
        mActionBar.reset().setTitle(R.string.hint_unregister).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());

        // Maps each radio id to codes 1 to 5; any other id, including the -1 a `RadioGroup`
        // reports when its selection is cleared, falls back to 1.
        rg_reason.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_reason_1:
                    mReason = 1;
                    break;
                case R.id.rb_reason_2:
                    mReason = 2;
                    break;
                case R.id.rb_reason_3:
                    mReason = 3;
                    break;
                case R.id.rb_reason_4:
                    mReason = 4;
                    break;
                case R.id.rb_reason_5:
                    mReason = 5;
                    break;
	            default:
					mReason = 1;
                    break;
            }
        });

        bt_commit.setOnClickListener(v -> {
            showConfirmAlert();
        });
    }
    
	@Override
	public void onCommitSuccess() {
		// `RESULT_OK` tells a caller that started this screen for a result that the commit went
		// through.
		setResult(RESULT_OK);
		finish();
	}

	private void showConfirmAlert() {
		DialogHelper.showIOSDialog(this, R.string.hint_tips, R.string.hint_unregister_confirm, new DialogHelperCallback() {
			@Override
			public void onConfirm() {
				// `mReason` is read when the user confirms, so the latest selection is sent;
				// cancelling sends nothing.
				getPresenter().doCommit(mReason);
			}
			
			@Override
			public void onCancel() {
				
			}
		});
		
	}
}
