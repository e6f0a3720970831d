/*
 * Holds the integer ids that data binding uses to name bindable properties, with _all standing for
 * every property.
 */
package com.torsalix.framework;

public class BR {
    public static final int _all = 0;
    public static final int click = 1;
}
