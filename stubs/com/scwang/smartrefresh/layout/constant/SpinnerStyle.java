// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): how a header follows the pull.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header is laid out at the pulled height. */
    Scale,
    /** The header keeps its own height and slides in from above. */
    Translate
}
