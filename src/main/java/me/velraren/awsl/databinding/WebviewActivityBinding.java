package me.velraren.awsl.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a web page screen: a Toolbar over a WebView.
 */
public final class WebviewActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar webToolbar;

    @NonNull
    public final WebView webView;

    /**
     * The toolbar comes before the WebView; their types differ.
     */
    public WebviewActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull Toolbar webToolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webToolbar = webToolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
