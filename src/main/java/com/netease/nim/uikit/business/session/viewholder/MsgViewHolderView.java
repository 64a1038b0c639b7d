/*
 * Shows a ContentAttachment message in one of three layouts chosen by its type string. Type "11"
 * shows a title and a list of links you can click, "10" shows a card whose layout depends on
 * info.sex, and any other type uses the unknown-item layout. getContentResId reads the attachment
 * and caches it in setcontentResult, which inflateContentView refreshes and bindContentView and
 * the flag methods then read. Types 10 and 11 report a middle item and a bubble, with no head
 * image or receipt; other types get the reverse.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.model.SetcontentResult;
import com.netease.nim.uikit.business.session.viewholder.model.SetcontentResultLisiLink;
import com.netease.nim.uikit.business.view.NoFocusRecyclerView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MsgViewHolderView extends MsgViewHolderBase{

    private TextView nim_message_top_title;
    private TextView nim_message_top_content;
    private TextView title;
    private NoFocusRecyclerView link_titles;
    private SetcontentResult setcontentResult;

    public MsgViewHolderView(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        setcontentResult = ((ContentAttachment) message.getAttachment()).setcontentResult;
        // For type "10", a non-null info whose sex is not "" picks the girl layout, and a null
        // info picks the boy layout. Only the empty string is tested, so a null sex also gives
        // nim_message_top_girl.
        return "11".equals(setcontentResult.type) ? R.layout.nim_message_item_anquantishi :
                ("10".equals(setcontentResult.type) ? setcontentResult.info != null && !"".equals(setcontentResult.info.sex) ? R.layout.nim_message_top_girl :
                        R.layout.nim_message_top_boy : R.layout.nim_message_item_unknown);
    }

    @Override
    protected void inflateContentView() {
        setcontentResult = ((ContentAttachment) message.getAttachment()).setcontentResult;
        // Only types 10 and 11 look up views; for other types the fields stay null, and
        // bindContentView checks for that.
        if ("10".equals(setcontentResult.type)) {
            nim_message_top_title = (TextView) findViewById(R.id.nim_message_top_title);
            nim_message_top_content = (TextView) findViewById(R.id.nim_message_top_content);
        } else if ("11".equals(setcontentResult.type)) {
            link_titles = (NoFocusRecyclerView) findViewById(R.id.nim_message_item_anquantishi_link_titles);
            link_titles.setLayoutManager(new LinearLayoutManager(context));
            title = (TextView) findViewById(R.id.nim_message_item_anquantishi_title);
        }
    }

    @Override
    protected void bindContentView() {
        // Checks the view reference as well as the type, so nothing is bound when the views were
        // not found.
        if ("10".equals(setcontentResult.type) && nim_message_top_title != null){
            if (setcontentResult.info != null && setcontentResult.info.card != null){
                // colorstr is wrapped in a font tag, so Html.fromHtml shows it in color #fd6566
                // right after the title.
                String str = setcontentResult.info.card.title + "<font color='#fd6566'>" +  setcontentResult.info.card.colorstr+ "</font>";
                nim_message_top_title.setText(Html.fromHtml(str));
                nim_message_top_content.setText(setcontentResult.info.card.content);
            }
        } else if ("11".equals(setcontentResult.type) && title != null){
            if (setcontentResult.data != null){
                title.setText(setcontentResult.data.title);
            }
            // A new adapter is set only when the list has entries; with a missing or empty list,
            // the RecyclerView keeps any adapter it already had.
            if (setcontentResult.data != null && setcontentResult.data.listLinks != null && setcontentResult.data.listLinks.size() > 0){
                // The links are copied into a new list, so the adapter holds its own list and not
                // the attachment's.
                List<SetcontentResultLisiLink> data = new ArrayList<>();
                for (int i = 0; i < setcontentResult.data.listLinks.size(); i++){
                    data.add(setcontentResult.data.listLinks.get(i));
                }
                link_titles.setAdapter(new MsgViewHolderViewAdapter(link_titles,data));
            }
        }
    }

    @Override
    protected boolean isMiddleItem() {
        return "10".equals(setcontentResult.type) || "11".equals(setcontentResult.type);
    }

    @Override
    protected boolean isShowHeadImage() {
        return !"10".equals(setcontentResult.type) && !"11".equals(setcontentResult.type);
    }

    @Override
    protected boolean isShowBubble() {
        return "10".equals(setcontentResult.type) || "11".equals(setcontentResult.type);
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return !"10".equals(setcontentResult.type) && !"11".equals(setcontentResult.type);
    }

    /**
     * Fills each link row with link_title from item_anquantishi_link_title.
     */
    public class MsgViewHolderViewAdapter extends BaseQuickAdapter<SetcontentResultLisiLink, BaseViewHolder> {

        public MsgViewHolderViewAdapter(RecyclerView recyclerView, List<SetcontentResultLisiLink> data) {
            super(recyclerView, R.layout.item_anquantishi_link_title, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SetcontentResultLisiLink item, int position, boolean isScrolling) {
            helper.setText(R.id.nim_message_item_anquantishi_link_title, item.link_title);
            helper.getView(R.id.nim_message_item_anquantishi_link_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On click, passes link_title and link to the session listener's
                    // launchBrowser, with the outer holder's context.
                    NimUIKit.getSessionListener().launchBrowser(MsgViewHolderView.this.context,item.link_title,item.link);
                }
            });
        }

    }

}
