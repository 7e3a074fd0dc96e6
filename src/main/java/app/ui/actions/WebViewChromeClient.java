/*
 * Passes page-load progress to the default WebChromeClient handling and dismisses the owning
 * activity's progress dialog once progress reaches 99 or more. Both kind values behave
 * identically.
 */
package app.ui.actions;

import android.webkit.WebChromeClient;
import android.webkit.WebView;


import app.cache.ProgressDialog;
import me.velraren.awsl.ui.WebViewActivity;
import me.velraren.base.BaseActivity;

final public class WebViewChromeClient extends WebChromeClient {
    public final int kind;
    public final BaseActivity activity;
    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (kind) {
            case 0 :
                super.onProgressChanged(webView, i);
                if (i >= 99) {
                    // The activity given to the constructor must be a WebViewActivity, or this
                    // cast throws ClassCastException.
                    ProgressDialog.dismiss((WebViewActivity) activity);
                }
                return;
            default :
                super.onProgressChanged(webView, i);
                if (i >= 99) {
                    ProgressDialog.dismiss((WebViewActivity) activity);
                }
                return;
        }
    }
    public WebViewChromeClient(BaseActivity activity,
                               int i) {
        super();
        this.kind = i;
        this.activity = activity;
    }
}
