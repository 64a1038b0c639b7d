/*
 * Supplies NewOmatching users to a tag cloud view. Each tag inflates item_tags_home with the
 * user's name and u_str, and opens DetailActivity for that user on tap. The list is copied into
 * the adapter's own ArrayList at construction, so later additions or removals in the caller's list
 * are not seen.
 */
package com.elrimex.liangyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.bean.NewOmatching;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTagsAdapter extends TagsAdapter {

    private List<NewOmatching> dataSet = new ArrayList<>();
    private Context mContext;

    public MyTagsAdapter(Context mContext, List<NewOmatching> newOmatchings) {
        this.mContext = mContext;
        dataSet.clear();
        dataSet.addAll(newOmatchings);
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tags_home, null);
        ImageView image = (ImageView) view.findViewById(R.id.item_tags_home_iamge);
        TextView nick = (TextView) view.findViewById(R.id.item_tags_home_nick);
        // getItem returns Object, so each use casts it back to NewOmatching from dataSet.
        nick.setText(((NewOmatching) getItem(position)).getU_name());
        TextView uStr = (TextView) view.findViewById(R.id.item_tags_home_str);
        uStr.setText(((NewOmatching) getItem(position)).getU_str());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchUserDetail(((NewOmatching) getItem(position)).getU_id());
            }
        });

        return view;
    }

    private void launchUserDetail(String uid) {
        Intent intent = new Intent(mContext, DetailActivity.class);
        // uid must be a decimal integer string; otherwise parseInt throws NumberFormatException
        // when the tag is tapped.
        intent.putExtra("data", Integer.parseInt(uid));
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        mContext.startActivity(intent);
    }

    @Override
    public Object getItem(int i) {
        return dataSet.get(i);
    }

    @Override
    public int getPopularity(int i) {
        // Popularity cycles from 0 to 6 by position, so position 9 gives 2. Tag weight depends
        // only on list order, not on the data.
        return i % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int i) {

    }
}
