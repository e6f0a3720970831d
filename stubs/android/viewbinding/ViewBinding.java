// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, not served): the one
// interface the served android.databinding.ViewDataBinding implements. Written from that class's use of it.
package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinding {

    @NonNull
    View getRoot();
}
