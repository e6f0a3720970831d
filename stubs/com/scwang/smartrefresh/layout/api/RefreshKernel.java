// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the handle a header gets in
// onInitialized. The app's header calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
