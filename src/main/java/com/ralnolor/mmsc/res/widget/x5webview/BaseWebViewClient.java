/*
 * Turns the web view's page-finished and error callbacks into a single success or failure report
 * to an optional listener. An error on the main frame sets a flag that stops the following
 * onPageFinished from reporting success. That flag is cleared in onPageFinished, so each load
 * starts clean.
 */
package com.ralnolor.mmsc.res.widget.x5webview;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    private WebViewLoadListener webViewLoadListener;

    private boolean isSuccess = false;
    private boolean isError = false;

    public BaseWebViewClient() {
    }

    public BaseWebViewClient(WebViewLoadListener webViewLoadListener) {
        this.webViewLoadListener = webViewLoadListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // For example, a main-frame error calls loadFail and sets isError. When the page then
        // finishes, this check skips loadSuccess, and the reset below clears the flag for the next
        // load.
        if (!isError) {
            isSuccess = true;
            if (webViewLoadListener != null) {
                webViewLoadListener.loadSuccess();
            }
        }
        // Cleared whether or not success was reported, so an error never carries over to the next
        // page.
        isError = false;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
        //网络错误回调
        // A failed image or script leaves the page itself loaded.
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        isError = true;
        isSuccess = false;
        if (webViewLoadListener != null) {
            webViewLoadListener.loadFail();
        }
    }


    /**
     * The older int-code overload, which reports main-frame errors only, gets the same handling
     * as the request-based one above.
     */
    @Override
    public void onReceivedError(WebView webView, int errCode, String description, String failUrl) {
        isError = true;
        isSuccess = false;
        if (webViewLoadListener != null) {
            webViewLoadListener.loadFail();
        }
    }

    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {
        this.webViewLoadListener = webViewLoadListener;
    }


    public interface WebViewLoadListener {
        void loadSuccess();

        void loadFail();
    }
}
