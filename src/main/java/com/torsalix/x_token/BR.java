package com.torsalix.x_token;

/**
 * A convenient access to all binding ids from layout files.
 */
public class BR {
    /**
     * The data binding ID for {@code _all}
     */
    public static final int _all = 0;
    /**
     * The data binding ID for {@code click}
     */
    public static final int click = 1;
}
