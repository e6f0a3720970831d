// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the header contract the
// container drives, written from the app's header (MyRefreshHeader).
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    @NonNull
    View getView();

    /** How the header follows the pull: Scale gets the pulled height, Translate slides in at its own height. */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the header's height is known (and whenever it changes). */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** Pull progress: percent = offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The pull was released far enough: a refresh starts. */
    void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh ended; returns how long (ms) the finished header stays before it retracts. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
