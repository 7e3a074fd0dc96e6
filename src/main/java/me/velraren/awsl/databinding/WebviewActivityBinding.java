/*
 * Inflates or wraps the webview_activity layout, exposing a Toolbar and a WebView over a
 * LinearLayout root. bind looks up the toolbar id and then web_view, building the binding or
 * throwing with the resource name of the first missing one; both inflate overloads end in bind.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds webview_activity.xml: the toolbar and the web page.
 */
public final class WebviewActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final WebView webView;

  public WebviewActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar webToolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: root layout_ attributes produce no LayoutParams and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; attachment happens through addView below.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // The field webToolbar is filled from the view with id toolbar; that view must be an
      // androidx Toolbar, or the assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // web_view must be an android.webkit.WebView or subclass for this assignment to succeed.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root.
      return new WebviewActivityBinding((LinearLayout) rootView, webToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
