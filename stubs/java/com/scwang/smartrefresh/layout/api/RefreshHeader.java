// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshHeader): the view
// shown above the content while pulling and refreshing, told each change of state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** [0] background, [1] foreground; either may be missing. */
    void setPrimaryColors(int... colors);

    /** A pull is under way; ready: far enough that letting go refreshes. */
    void onPulling(boolean ready);

    void onRefreshing();

    /** Back to idle; refreshed: a refresh has just completed (not a cancelled pull). */
    void onFinished(boolean refreshed);
}
