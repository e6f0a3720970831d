/*
 * Static build constants: the platform tag that incoming patches must match, the base-package and
 * client version identifiers, and a debug flag.
 */
package com.torsalix.x_token.tinker;

/**
 * 编译信息
 */
public class BuildInfo {

    /**
     * 所在平台
     * 安卓、ios、全部或其他
     */
    public static String PLATFORM = "all";

    /**
     * 基础包版本号
     */
    public static String TINKER_ID = "1.3.5";

    /**
     * 客户端版本号
     */
    public static String VERSION_NAME = "1.3.7";

    /**
     * 客户端版本代码
     */
    public static int VERSION_CODE = 20;

    public static boolean DEBUG;
}
