/*
 * Lists QxListUser entries page by page, with pull-to-refresh and load-more, and shows the stored
 * user's u_matching count in a header. A response for page 1 builds a fresh adapter, header and
 * load-more listener; later pages are appended. Refresh resets mPage to 1, load-more increments
 * it, and onError steps it back so the failed page can be asked for again. The toolbar's right
 * action, present unless the "isShowPay" extra is false, opens PullWiresActivity for a result.
 * onActivityResult then either marks the last clicked entry with status "3" or rereads the count
 * from Realm.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnum;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.IAdapterOnItemClick;
import com.elrimex.liangyuan.adapter.QxListAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.message.myheart.MyHeartActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.List;

public class PullWiresNumActivity extends BaseActivity<PullWiresNumContract.View, PullWiresNumPresenter>
    implements PullWiresNumContract.View {

  @BindView(R.id.list_recycler)
  RecyclerView qxlistRecycler;
  @BindView(R.id.list_refresh)
  SwipeRefreshLayout qxlistRefresh;
  @BindView(R.id.toolbar)
  ImmerseToolBar toolbar;

  /**
   * Page of the latest request, starting at 1. setQxList reads it to choose between rebuilding and
   * appending, so it must be set before each getQxList call.
   */
  private int mPage = 1;
  private QxListAdapter qxListAdapter;
  private TextView head_pull_wires_num;
  private User userLogin;
  private boolean isShowPay;
  /**
   * Entry most recently clicked in the list; onActivityResult changes its status.
   */
  private QxListUser mQxListUser;

  @Override
  public void onError(Throwable e) {
    T2.getInstance().show(e.getMessage(), T2.ERR);
    qxlistRefresh.setRefreshing(false);
    qxlistRefresh.setEnabled(true);
    // Undoes the load-more increment so the next attempt asks for the same page. Example: a failed
    // page 3 sets mPage back to 2, and the next load-more asks for 3 again. Page 1 is never
    // lowered.
    if (mPage > 1) {
      mPage--;
    }
    // The adapter is still null if the very first page fails.
    if (qxListAdapter != null) {
      qxListAdapter.loadMoreFail();
    }
  }

  @Override
  protected int bindLayout() {
    return R.layout.activity_list;
  }

  @Override
  protected PullWiresNumPresenter bindPresenter() {
    return new PullWiresNumPresenter(this);
  }

  @Override
  protected void onViewInit() {
    // The extra defaults to true, so the right-hand toolbar action appears unless a caller sets it
    // to false.
    isShowPay = getIntent().getBooleanExtra("isShowPay", true);
    initToolBar(toolbar);
    mActionBar.reset()
        .setTitle("牵线消息")
        .setLeftIcon(R.drawable.left)
        .addLeftIconAction(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
    if (isShowPay) {
      mActionBar.setRightText("购买")
          .addRightTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Request code 1 is the one checked in onActivityResult.
              startActivityForResult(new Intent(PullWiresNumActivity.this, PullWiresActivity.class).putExtra("isHide", true),1);
            }
          });
    }

    userLogin = App.realm.where(User.class).findFirst();
    qxlistRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Resetting mPage to 1 makes setQxList rebuild the adapter instead of appending to it.
        mPage = 1;
        getPresenter().getQxList(mPage);
      }
    });

    getPresenter().getQxList(mPage);
  }

  @Override
  public void setQxList(List<QxListUser> info) {
    if (mPage == 1) {
      // Each page-1 response creates a new adapter, so a refresh drops earlier pages together with
      // the old header and footer.
      qxListAdapter = new QxListAdapter(info, 2);
      qxListAdapter.setAdapterOnItemClick(new IAdapterOnItemClick<QxListUser>() {
        @Override
        public void onClick(QxListUser t) {
          mQxListUser = t;
        }
      });
      View HeaderView = LayoutInflater.from(this).inflate(R.layout.head_pull_wires_num, null);
      head_pull_wires_num = (TextView) HeaderView.findViewById(R.id.head_pull_wires_num);
      // Appending "" makes the count a String, so setText takes the CharSequence overload rather
      // than treating the int as a resource id.
      head_pull_wires_num.setText(userLogin.realmGet$u_matching() + "");
      qxListAdapter.addHeaderView(HeaderView);
      qxlistRecycler.setLayoutManager(new LinearLayoutManager(this));
      qxlistRecycler.setAdapter(qxListAdapter);
      qxListAdapter.setOnLoadMoreListener(() -> {
        // Load-more is ignored while a refresh runs, so the two requests don't both move mPage.
        if (qxlistRefresh.isRefreshing()) return;
        mPage++;
        getPresenter().getQxList(mPage);
        // Pull-to-refresh stays disabled until the page answers; setQxList and onError both turn
        // it back on.
        qxlistRefresh.setEnabled(false);
      }, qxlistRecycler);
    } else {
      qxListAdapter.addData(info);
    }

    // An empty page ends load-more. Example: page 3 returning 0 items only calls loadMoreEnd. Page
    // 1 returning 0 also adds the empty-list footer, whose link opens MyHeartActivity.
    if (info.size() == 0) {
      qxListAdapter.loadMoreEnd();
      if (mPage == 1) {
        View FooterQxListNo = LayoutInflater.from(this).inflate(R.layout.footer_qxlist_no, null);
        qxListAdapter.addFooterView(FooterQxListNo);
        TextView footer_qxlist_no_tomylike = (TextView) FooterQxListNo.findViewById(R.id.footer_qxlist_no_tomylike);
        footer_qxlist_no_tomylike.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(PullWiresNumActivity.this, MyHeartActivity.class);
            startActivity(intent);
          }
        });
      }
    } else {
      qxListAdapter.loadMoreComplete();
    }
    qxlistRefresh.setRefreshing(false);
    qxlistRefresh.setEnabled(true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result code 1 from PullWiresActivity sets the clicked entry's status to "3" and redraws the
    // list. Result code 2 rereads the stored user and refreshes the header count.
    if (requestCode == 1 && resultCode == 1){
      mQxListUser.setQ_status("3");
      qxListAdapter.notifyDataSetChanged();
    } else if (requestCode == 1 && resultCode == 2){
      userLogin = App.realm.where(User.class).findFirst();
      head_pull_wires_num.setText(userLogin.realmGet$u_matching() + "");
    }
  }
}
