/*
 * Binds GiftGiftDetail rows of item_giftdetail that show a user, a gift, its price and time, with
 * three tap targets. The user area opens that user's detail. The give button runs a
 * GiftGiftRequest and shows DialogGiftActivity on success, and the chat button starts a chat. Both
 * give and chat write the row's u_id into the shared Config.buid. The context must be an
 * AppCompatActivity, because both paths cast it.
 */
package com.elrimex.liangyuan.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.bean.GiftBean;
import com.elrimex.liangyuan.bean.GiftGiftDetail;
import com.elrimex.liangyuan.request.GiftGiftRequest;
import com.elrimex.liangyuan.result.GiftGiftResult;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.view.DialogGiftActivity;

public class GiftDetailAdapter extends BaseQuickAdapter<GiftGiftDetail, BaseViewHolder> {

    private Context context;
    /**
     * Picks the give label: "1" shows 回礼, and any other value, including null, shows 送礼.
     */
    private String type;

    public GiftDetailAdapter(Context context, String type) {
        super(R.layout.item_giftdetail);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftGiftDetail item) {
        L.getInstance().load(item.getU_photo(), (ImageView) helper.getView(R.id.item_giftdetail_u_photo));
        L.getInstance().load(item.getG_img(), (ImageView) helper.getView(R.id.item_giftdetail_g_img));
        helper.setText(R.id.item_giftdetail_u_name, item.getU_name());
        helper.setText(R.id.item_giftdetail_bd_name, item.getBd_name());
        helper.setText(R.id.item_giftdetail_bd_price, item.getBd_price());
        helper.setText(R.id.item_giftdetail_bd_addtime, item.getBd_addtime());
        helper.setText(R.id.item_giftdetail_give_label, "1".equals(type) ? "回礼" : "送礼");

        helper.getView(R.id.item_giftdetail_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // u_id is parsed as an int here, so a non-numeric id throws NumberFormatException
                // on tap; the second argument is always 0.
                StartIntentActivity.StartUserDetail(Integer.parseInt(item.getU_id()), 0);
            }
        });

        helper.getView(R.id.item_giftdetail_give).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new request is built on each tap, and only its success callback is overridden
                // here.
                GiftGiftRequest giftGiftRequest = new GiftGiftRequest() {
                    @Override
                    public void onSuccessResult(GiftGiftResult o) {
                        // Config.buid is set only inside the success callback, just before the
                        // dialog is shown, using the fragment manager of the cast context.
                        Config.buid = item.getU_id();
                        DialogGiftActivity.getNewInstance(o).show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                    }
                };
                giftGiftRequest.GiftGift();
            }
        });

        helper.getView(R.id.item_giftdetail_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here Config.buid is set before the chat call, with no request in between.
                Config.buid = item.getU_id();
                C.init().launchChat((AppCompatActivity) context, item.getU_yx_user());
            }
        });
    }

    private IAttentionOneAdapter iAttentionOneAdapter;

    public interface IAttentionOneAdapter {

        void OnClickListener(GiftBean giftBean);
    }

    public void setiAttentionOneAdapter(IAttentionOneAdapter iAttentionOneAdapter) {
        this.iAttentionOneAdapter = iAttentionOneAdapter;
    }
}
