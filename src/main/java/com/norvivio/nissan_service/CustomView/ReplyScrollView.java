/*
 * ScrollView that reports each scroll-position change to one optional listener, passing itself
 * with the new and previous horizontal and vertical offsets.
 */
package com.norvivio.nissan_service.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ReplyScrollView extends ScrollView{

    private OnScrollViewListener mOnScrollViewListener;

    public ReplyScrollView(Context context) {
        super(context);
    }

    public ReplyScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public ReplyScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {


        // With no listener set, the scroll is handled as a plain ScrollView; the callback runs
        // before super.
        if (mOnScrollViewListener != null)
        {
            mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null detaches it.
     */
    public void setOnScrollViewListener(OnScrollViewListener listener)
    {
        this.mOnScrollViewListener = listener;
    }

    public interface OnScrollViewListener
    {
        void onScrollChanged(ReplyScrollView who, int l, int t, int oldl, int oldt);
    }

}
