package com.torsalix.x_token;

public final class Manifest {
  /**
   * Permission name constants; a value changed here no longer matches the name declared in the
   * manifest.
   */
  public static final class permission {
    /**
     * Permission required to receive messages.
     */
    public static final String MESSAGE = "com.example.app.push.permission.MESSAGE";
    /**
     * Permission required to receive messages.
     */
    public static final String C2D_MESSAGE = "com.example.app.permission.C2D_MESSAGE";
    /**
     * Permission for xiaomi
     */
    public static final String MIPUSH_RECEIVE = "com.example.app.permission.MIPUSH_RECEIVE";
  }
}
