// Stand-in for TagCloudView's TagsAdapter (com.moxun.tagcloudlib, not served here): the tags a
// TagCloudView shows, each a view with a popularity that sets its theme colour.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** The higher, the darker the tag's theme colour. */
    public abstract int getPopularity(int position);

    /** Lets the tag's view take its theme colour. */
    public abstract void onThemeColorChanged(View view, int themeColor);
}
