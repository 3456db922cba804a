/*
 * Routes every link that the privacy page opens back into the stored WebView.
 */
package listener;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the privacy page's links inside its own WebView instead of handing them to a browser.
 */
public final class PrivacyWebViewClient extends WebViewClient {
    public final WebView webView;

    public PrivacyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        webView.loadUrl(request.getUrl().toString());
        // Returning true tells the WebView the app has handled the URL, so its default handling is
        // skipped.
        return true;
    }
}
