/*
 * Stand-in for the NetEase IM UI kit's list row holder
 * (com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder).
 */
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // Searches on every call; the kit's holder caches found views.
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
