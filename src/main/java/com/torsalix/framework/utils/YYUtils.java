package com.torsalix.framework.utils;

import android.content.Context;

/**
 * 框架工具的入口：保存 Application Context，供 SPUtil、ToastUtil、DisplayUtil 等使用。
 * 须在 Application 创建时最先调用 init。
 */
public class YYUtils {
    private static final YYUtils sInstance = new YYUtils();

    private Context mContext;

    private YYUtils() {
    }

    public static YYUtils getInstance() {
        return sInstance;
    }

    /**
     * 保存 Application Context（传入任意 Context 均取其 Application Context）
     */
    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        if (mContext == null) {
            throw new IllegalStateException("YYUtils.init(context) must be called first");
        }
        return mContext;
    }
}
