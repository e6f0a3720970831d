/*
 * An in-app browser that shows the single URL passed in the launch intent under the extra key
 * "url". initParams reads that URL and initViews configures the WebView and loads it, so
 * initParams has to run before initViews. The title bar and progress bar follow page events. Both
 * the back key and the back button step through the WebView history before leaving the screen.
 * Links that are not web links, and downloads, are handed to other apps through ACTION_VIEW.
 */
package com.torsalix.x_token.ui.view.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivityBrowserBinding;
import com.torsalix.x_token.ui.BaseActivity;

public class BrowserActivity extends BaseActivity implements View.OnClickListener {

    ActivityBrowserBinding mBinding;
    private String mUrl;

    /**
     * The vertical open animation started here matches the closeAnimVertical played in finish.
     */
    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        openAnimVertical(activity);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        // The cast relies on getLayoutId returning activity_browser; setClick routes the layout's
        // taps to onClick.
        mBinding = (ActivityBrowserBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // The key has to match the one that launch writes.
        mUrl = intent.getStringExtra("url");
    }

    @Override
    public void initViews() {
        initWeb(mBinding.wb);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWeb(final WebView webView) {
        final WebSettings localWebSettings = webView.getSettings();
        // JavaScript and DOM storage are switched on, saving form data is switched off, and
        // zooming is turned off.
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setSaveFormData(false);
        localWebSettings.setSupportZoom(false);
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        localWebSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        // setMixedContentMode exists only from API 21 onward. Compatibility mode lets an HTTPS
        // page load some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Each title the page reports replaces the text in the app bar.
                mBinding.appbarTitle.setText(title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                // Returning false leaves console messages to the default handling.
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is visible below 100 and hidden at 100; a progress of 40, for example,
                // shows the bar at 40.
                if (newProgress < 100) {
                    mBinding.pb.setVisibility(View.VISIBLE);
                    mBinding.pb.setProgress(newProgress);
                } else {
                    mBinding.pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            }
        };

        //声明WebViewClient，拦截url
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Pages with certificate errors are not loaded
                sslErrorHandler.cancel();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link that does not start with "http" (which covers "https"), such as a
                // "mailto:" link, goes to ACTION_VIEW. Web links load again in this same WebView.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Hand non-web links to another app, if one can open them
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    // The method returns true even when no app can open the link, so the WebView
                    // never loads that link itself and it is simply dropped.
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The hardware layer is reapplied each time a page finishes loading.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        };

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are never fetched in this app; the URL goes to whatever app handles
                // ACTION_VIEW. closeAnimVertical is called whether or not such an app was found.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                closeAnimVertical(mActivity);
            }
        });

        // The clients are attached before loadUrl, so the first page already reports its title and
        // progress and has its links routed through them.
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // iv_back steps back through the page history and leaves only when none is left,
                // whereas iv_close always leaves.
                if (mBinding.wb.canGoBack()) {
                    mBinding.wb.goBack();
                } else {
                    backAction();
                }
                break;
            case R.id.iv_close:
                backAction();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation runs right after super.finish and matches the opening animation in
        // launch.
        closeAnimVertical(this);
    }

    @Override
    protected void onDestroy() {
        if (mBinding.wb != null) {
            // The WebView is blanked, its history cleared, and it is detached from its parent
            // before destroy is called. The parent cast assumes the WebView is still attached to a
            // ViewGroup.
            mBinding.wb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.wb.clearHistory();

            ((ViewGroup) mBinding.wb.getParent()).removeView(mBinding.wb);
            mBinding.wb.destroy();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key pops the WebView history first; only when it is empty does the
        // default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.wb.canGoBack()) {
            mBinding.wb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
