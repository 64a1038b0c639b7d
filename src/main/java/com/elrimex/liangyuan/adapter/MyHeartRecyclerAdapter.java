/*
 * Binds HeartData rows of item_myheart_recycler, each showing a user and a label for its Q_status.
 * Tapping the row opens DetailActivity for a result and passes the row index. Tapping the status
 * label is forwarded to an IAdapterOnItemClick listener.
 */
package com.elrimex.liangyuan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.HeartData;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.util.L;

import java.util.List;

public class MyHeartRecyclerAdapter extends BaseQuickAdapter<HeartData, BaseViewHolder> {

    public MyHeartRecyclerAdapter(@Nullable List<HeartData> data) {
        super(R.layout.item_myheart_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HeartData item) {
        // The new marker shows for any l_status other than "1", including null.
        helper.setVisible(R.id.myheart_recycler_new,!"1".equals(item.getL_status()));
        L.getInstance().load(item.getU_photo(),(ImageView) helper.getView(R.id.myheart_recycler_avatar),R.mipmap.blank_dxlb);
        helper.setText(R.id.myheart_recycler_nick_age,item.getU_name()+"·"+item.getU_age());
        //Q_status: 0待月老确认,1牵线中,2牵线失败,3牵线成功,4待用户确认,5求牵线
        String name = "";
        // An unknown or null status leaves name empty, which hides the label further down.
        if ("0".equals(item.getQ_status())){
            name="待月老确认";
        }else if ("1".equals(item.getQ_status())){
            name="牵线中";
        }else if ("2".equals(item.getQ_status())){
            name="牵线失败";
        }else if ("3".equals(item.getQ_status())){
            name="牵线成功";
        }else if ("4".equals(item.getQ_status())){
            name="待用户确认";
        }else if ("5".equals(item.getQ_status())){
            name="求牵线";
        }

        // Only status "5" gets the hollow d308d8 outline and c_d308d8 text; every other status
        // gets no background and gray7 text.
        helper.setBackgroundRes(R.id.myheart_recycler_qx,"5".equals(item.getQ_status())?R.drawable.shape_red_d308d8_hollow:0);
        helper.setTextColor(R.id.myheart_recycler_qx,mContext.getResources().getColor("5".equals(item.getQ_status())?R.color.c_d308d8:R.color.gray7));
        helper.setVisible(R.id.myheart_recycler_qx,!"".equals(name));
        helper.setText(R.id.myheart_recycler_qx,name);

        helper.setOnClickListener(R.id.myheart_recycler_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code is 0. mode 1 and user_type 2 match the extras MyTagsAdapter sends
                // to the same screen, and indexOf returns the index of the first equal element.
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("data", item.getU_id());
                intent.putExtra("mode", 1);
                intent.putExtra("user_type", 2);
                //记录当前操作的下标
                intent.putExtra("position",mData.indexOf(item));
                ((Activity)mContext).startActivityForResult(intent,0);
            }
        });

        helper.setOnClickListener(R.id.myheart_recycler_qx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Optional listener; taps on the label are ignored while it is null.
                if (iAdapterOnItemClick!=null){
                    iAdapterOnItemClick.onClick(item);
                }
            }
        });

    }

    private IAdapterOnItemClick<HeartData> iAdapterOnItemClick;
    public void setiAdapterOnItemClick(IAdapterOnItemClick<HeartData> iAdapterOnItemClick) {
        this.iAdapterOnItemClick = iAdapterOnItemClick;
    }

}
