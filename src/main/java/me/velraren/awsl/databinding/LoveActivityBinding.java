/*
 * Binds the favourites screen under a LinearLayout root: a toolbar, a header container, two group
 * action layouts, a content container, the list, an empty-state text, an included bottom shadow
 * and a footer container. Both inflate overloads pass the inflated root to bind. bind checks nine
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds love_activity.xml: the favourites list with its group actions.
 */
public final class LoveActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomShadowBinding bottomShadow;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout groupLl;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout unGroupLl;

  /**
   * The parameters after rootView come in alphabetical field order, while bind looks the views up
   * in a different order. Four of them are LinearLayouts, so a swap among those would compile.
   */
  public LoveActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BottomShadowBinding bottomShadow, @NonNull FrameLayout contentContainer,
      @NonNull RecyclerView contentRv, @NonNull TextView emptyText,
      @NonNull LinearLayout footerContainer, @NonNull LinearLayout groupLl,
      @NonNull LinearLayout headerContainer, @NonNull Toolbar toolbar,
      @NonNull LinearLayout unGroupLl) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.contentContainer = contentContainer;
    this.contentRv = contentRv;
    this.emptyText = emptyText;
    this.footerContainer = footerContainer;
    this.groupLl = groupLl;
    this.headerContainer = headerContainer;
    this.toolbar = toolbar;
    this.unGroupLl = unGroupLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent and attach false, the root gets layout params for that parent but stays
    // detached. A true attachToParent makes addView run on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.love_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static LoveActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // The first absent view in this order is the one named. With header_container and
      // footer_container both gone, the block breaks at header_container and never reaches the
      // footer.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.group_ll;
      LinearLayout groupLl = ViewBindings.findChildViewById(rootView, id);
      if (groupLl == null) {
        break missingId;
      }

      id = R.id.un_group_ll;
      LinearLayout unGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (unGroupLl == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_rv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The include is located as a plain View and wrapped by BottomShadowBinding.bind;
      // footer_container is checked only after that call returns.
      id = R.id.bottom_shadow;
      View bottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowView == null) {
        break missingId;
      }
      BottomShadowBinding bottomShadow = BottomShadowBinding.bind(bottomShadowView);

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException after all
      // nine lookups succeed.
      return new LoveActivityBinding((LinearLayout) rootView, bottomShadow, contentContainer,
          contentRv, emptyText, footerContainer, groupLl, headerContainer, toolbar, unGroupLl);
    }
    // The id left over from the failed lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
