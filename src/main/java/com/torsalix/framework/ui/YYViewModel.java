/*
 * Empty base for view models that inherits BaseObservable's property-change notification for data
 * binding.
 */
package com.torsalix.framework.ui;

import android.databinding.BaseObservable;

public class YYViewModel extends BaseObservable {
}
