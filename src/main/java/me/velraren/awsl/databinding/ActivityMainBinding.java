/*
 * Wraps the main layout: a DrawerLayout holding an included content layout and a NavigationView.
 * bind finds both and binds the included part through IncludeMainContentBinding. Several extra
 * fields are other names for the same objects. A missing child ends in a NullPointerException
 * naming its id.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;
import me.velraren.awsl.R;

/**
 * Binds activity_main.xml: the drawer around the included main content and the navigation drawer.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Holds the binding of the included content, not a view; its toolbar is also exposed directly as
   * toolbar.
   */
  @NonNull
  public final IncludeMainContentBinding appBarMain;

  @NonNull
  public final NavigationView navigationView;

  /** The same view as rootView; some callers read it under this name. */
  @NonNull
  public final DrawerLayout drawerLayout;

  /** The same view as rootView; some callers read it under this name. */
  @NonNull
  public final DrawerLayout drawer;

  /** The same view as navigationView; some callers read it under this name. */
  @NonNull
  public final NavigationView nv;

  /** The same view as navigationView; some callers read it under this name. */
  @NonNull
  public final NavigationView navView;

  /** The same view as appBarMain.toolbar; some callers read it under this name. */
  @NonNull
  public final Toolbar toolbar;

  public ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull IncludeMainContentBinding appBarMain, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.navigationView = navigationView;
    // The aliases hold the same references as the main fields, so each one reaches the same view.
    this.drawerLayout = rootView;
    this.drawer = rootView;
    this.nv = navigationView;
    this.navView = navigationView;
    // This is the same Toolbar object that appBarMain.toolbar holds.
    this.toolbar = appBarMain.toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_main;
      View appBarMainView = ViewBindings.findChildViewById(rootView, id);
      if (appBarMainView == null) {
        break missingId;
      }
      // Any failure inside IncludeMainContentBinding.bind happens here, before navigation_view is
      // looked up.
      IncludeMainContentBinding appBarMain = IncludeMainContentBinding.bind(appBarMainView);

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The root must be the DrawerLayout itself, or the cast throws.
      return new ActivityMainBinding((DrawerLayout) rootView, appBarMain, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
