// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the states the container
// reports to its header, written from the app's header and the stand-in container.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
