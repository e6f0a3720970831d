/*
 * Tinker entry application: it enables every patch type and hands the real lifecycle work to
 * SampleApp through TinkerLoader.
 */
package com.torsalix.x_token;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class App extends TinkerApplication {
    public App() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.torsalix.x_token.SampleApp", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
