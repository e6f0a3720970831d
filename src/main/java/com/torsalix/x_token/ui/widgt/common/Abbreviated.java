/*
 * Contract with one method, getInitial, which implementers fill in to return a String.
 */
package com.torsalix.x_token.ui.widgt.common;

public interface Abbreviated {
    public String getInitial();
}
