package me.velraren.awsl.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the list screen's header, content and footer containers, plus the empty-state text and the
 * included bottomShadow binding.
 */
public final class LoveActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BottomShadowBinding bottomShadow;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * The parameter order differs from the field layout. Arguments must follow the parameter order
   * shown here.
   */
  public LoveActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull RecyclerView listView,
      @NonNull LinearLayout footerContainer, @NonNull TextView emptyText,
      @NonNull Toolbar toolbar, @NonNull BottomShadowBinding bottomShadow,
      @NonNull LinearLayout headerContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.listView = listView;
    this.footerContainer = footerContainer;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.bottomShadow = bottomShadow;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
