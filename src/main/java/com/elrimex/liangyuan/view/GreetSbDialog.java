/*
 * On show, asks the server for User/msguser, parses its info array into Msguser items and pages
 * them nine at a time. Each page is a GridView in a ViewPager, and a row of dots marks the current
 * page. Tapping a photo toggles that user's selected flag. Commit joins the ids of the selected
 * users into one string and passes it, with content, to the listener. The request starts before
 * the view is bound, so the reply builds pages only if the pager is still bound when it arrives.
 * Pages, adapters and dots all read the same msguserList and pageSize. None of the three buttons
 * calls dismiss.
 */
package com.elrimex.liangyuan.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.Msguser;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.bean.UserDzhsz;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.util.L;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GreetSbDialog extends NoTitleDialogFragment implements View.OnClickListener {

    private OnClickListener mListener;
    Unbinder unbinder;
    @BindView(R.id.greetsb_viewpager)
    ViewPager greetsbViewpager;

    @BindView(R.id.ll_indictor_container)
    LinearLayout llIndictorContainer;
    @BindView(R.id.greetsb_mum)
    TextView greetsbMum;

    public static GreetSbDialog getNewInstance() {
        GreetSbDialog greetSbDialog = new GreetSbDialog();
        return greetSbDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        assert window != null;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null background removes the window's default frame.
        window.setBackgroundDrawable(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_greetsb, container, false);
        // These three buttons go to this class's onClick; ButterKnife binds only the annotated
        // fields.
        view.findViewById(R.id.greetsb_commint).setOnClickListener(this);
        view.findViewById(R.id.greetsb_toset).setOnClickListener(this);
        view.findViewById(R.id.greetsb_close).setOnClickListener(this);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.greetsb_close:
                if (null != mListener) {
                    mListener.onClose();
                }
                break;
            case R.id.greetsb_commint:
                // Rebuilt on every commit. For example, selected ids 5 and 8 give "5,8," with a
                // trailing comma; no selection, or no list yet, gives an empty string.
                uidarr = "";
                for (int i = 0; msguserList != null && i < msguserList.size(); i++) {
                    if (msguserList.get(i).isSeleted()) {
                        uidarr += msguserList.get(i).getU_id()+",";
                    }
                }
                if (null != mListener)
                    mListener.onCommit(uidarr,content);
                break;
            case R.id.greetsb_toset:
                if (null != mListener) {
                    mListener.onToSet();
                }
                break;
        }
    }

    public interface OnClickListener {
        void onCommit(String u_id, String content);

        void onToSet();

        void onClose();
    }

    private UserDzhsz userDzhsz;
    private User user;
    private String content;

    @Override
    public void show(FragmentManager manager, String tag) {
        // The dialog's view is created later, so the request below starts before onCreateView and
        // may finish either before or after it.
        super.show(manager, tag);

        getGreetUser();
    }

    private String uidarr;

    private void getGreetUser() {
        HttpParams userParams = API.getUserParams();
        userParams.put("appversign", 1);
        API.buildRequest(userParams, "User/msguser").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // This parse is outside the try, so only failures while wiring the pager and dots
                // lead to dismiss.
                msguserList = JSON.parseArray(JSON.parseObject(s).getJSONArray("info").toJSONString(), Msguser.class);
                try {
                    // Skips paging if the view was never bound or was already unbound; the parsed
                    // list is kept either way.
                    if (null != greetsbViewpager) {
                        greetsbViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Moves the selected dot from curIndex to the new page. This needs
                                // one dot per page, which setOvalLayout provides.
                                llIndictorContainer.getChildAt(curIndex).findViewById(R.id.v_dot).setSelected(false);
                                llIndictorContainer.getChildAt(position).findViewById(R.id.v_dot).setSelected(true);
                                curIndex = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int arg0) {

                            }
                        });
                        initGiftList();
                    }
                } catch (Exception e) {
                    dismiss();
                }
            }
        });
    }

    private List<Msguser> msguserList;

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private List<View> mPagerList;
    // 总页数
    private int pageCount;
    // 每一页显示的数量
    private int pageSize = 9;

    private LayoutInflater mInflater;
    private int curIndex = 0;// 默认当前页是第1页

    /**
     * 动态往集合中加view
     */
    private void initGiftList() {
        // 根据分页数量，决定多少个viewpager
        mInflater = LayoutInflater.from(getActivity());

        // For example, 20 users give ceil(20 / 9.0) = 3 pages. An empty list gives 0 pages, an
        // empty pager and no dots.
        pageCount = (int) Math.ceil(msguserList.size() * 1.0 / pageSize);

        mPagerList = new ArrayList<View>();
        for (int j = 0; j < pageCount; j++) {
            // The layout's root must be a GridView, because of the cast. Each grid is told its
            // page index so its adapter can pick its slice.
            GridView gridview = (GridView) mInflater.inflate(R.layout.bottom_vp_gridview, greetsbViewpager, false);
            GridViewAdapter gridAdapter = new GridViewAdapter(j);
            gridview.setAdapter(gridAdapter);
            mPagerList.add(gridview);
        }

        greetsbViewpager.setAdapter(new ViewPagerAdapter());
        setOvalLayout();
    }


    /**
     * 每次添加小圆点
     */
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            // A dot is added only while there are fewer than pageCount, so a repeated call adds
            // none. Extra dots left from an earlier, larger count stay in place.
            if (llIndictorContainer.getChildCount() < pageCount) {
                llIndictorContainer.addView(mInflater.inflate(R.layout.dot, null));
            }
        }
        if (llIndictorContainer.getChildCount() > 0) {
            // The first dot is selected to match curIndex's starting value of 0.
            llIndictorContainer.getChildAt(0).findViewById(R.id.v_dot).setSelected(true);
        }
    }

    /**
     * Shows one page's slice of the shared msguserList, found from the page index and pageSize.
     */
    class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(getActivity());

        private int mPosition;

        public GridViewAdapter(int position) {
            this.mPosition = position;
        }

        @Override
        public int getCount() {
            // With 20 users: page 0 has 20 > 9, so 9; page 1 has 20 > 18, so 9; page 2 has 20 > 27
            // false, so 20 − 18 = 2.
            return msguserList.size() > ((mPosition + 1) * pageSize) ? pageSize : (msguserList.size() - mPosition * pageSize);
        }

        @Override
        public Msguser getItem(int position) {
            // Page-local position 1 on page 2 maps to list index 2 × 9 + 1 = 19.
            return msguserList.get(mPosition * pageSize + position);
        }

        @Override
        public long getItemId(int position) {
            return mPosition * pageSize + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_greet2, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.container = (RatioLayout) convertView.findViewById(R.id.item_layout);
                viewHolder.cb = (CheckBox) convertView.findViewById(R.id.cb_select);
                viewHolder.iv = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final Msguser model = getItem(position);

            L.getInstance().load(model.getU_photo(), viewHolder.iv, R.drawable.holder_square);

            // The listener is set again on every bind because rows are reused, so it always
            // captures the current model.
            viewHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the shared Msguser that commit later reads;
                    // notifyDataSetChanged redraws this page so the checkbox follows.
                    model.setSeleted(!model.isSeleted());
                    notifyDataSetChanged();
                }
            });
            // Both states are set because a reused row may still hold the previous item's checkbox
            // state.
            if (model.isSeleted()) {
                viewHolder.cb.setChecked(true);
            } else {
                viewHolder.cb.setChecked(false);
            }

            return convertView;
        }

        class ViewHolder {
            public RatioLayout container;
            public CheckBox cb;
            public ImageView iv;
        }
    }

    /**
     * The pages are built ahead of time in mPagerList. instantiateItem adds the stored view and
     * destroyItem removes it, so page views are reused and never inflated again.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity marks a match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = mPagerList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mPagerList.get(position));
        }

    }
}
