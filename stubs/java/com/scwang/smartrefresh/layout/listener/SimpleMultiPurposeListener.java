// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener):
// override what is needed. Load more is offered only when onLoadMore is overridden.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener {
    /** The layout stays refreshing until finishRefresh() is called. */
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /** The layout stays loading until finishLoadMore() is called. */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
