/*
 * Inflates or wraps the toolbox layout, a ConstraintLayout, and exposes its toolbar, an ImageView,
 * seven TextViews, two MaterialCardViews, a ChipGroup and three nested bindings for included
 * sections. bind resolves twelve views, then the three includes, delegating each include to its
 * own binding class's bind. It throws naming the first id that is missing. Three extra fields,
 * titleText, nameText and saveText, are set in the constructor from authorTv, comicTv and sizeTv
 * rather than looked up.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import me.velraren.awsl.R;

/**
 * Binds toolbox.xml, the bottom sheet of the wallpaper screen: the wallpaper's details and its actions.
 */
public final class ToolboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView comicTv;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final MaterialCardView infoCv;

  @NonNull
  public final TextView resolutionTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final ChipGroup tagsGroup;

  @NonNull
  public final MaterialCardView toolCv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindings for the three included sections; each is built by the nested class's bind from the
   * include's root view.
   */
  @NonNull
  public final IncludeToolboxCreateBinding toolboxCreate;

  @NonNull
  public final IncludeToolboxSaveBinding toolboxSave;

  @NonNull
  public final IncludeToolboxSetBinding toolboxSet;

  @NonNull
  public final TextView topRightTv;

  @NonNull
  public final TextView widthTv;

  /** The same view as authorTv; some callers read it under this name. */
  @NonNull
  public final TextView titleText;

  /** The same view as comicTv; some callers read it under this name. */
  @NonNull
  public final TextView nameText;

  /** The same view as sizeTv; some callers read it under this name. */
  @NonNull
  public final TextView saveText;

  public ToolboxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorTv,
      @NonNull ImageView closeIv, @NonNull TextView comicTv, @NonNull TextView heightTv,
      @NonNull MaterialCardView infoCv, @NonNull TextView resolutionTv, @NonNull TextView sizeTv,
      @NonNull ChipGroup tagsGroup, @NonNull MaterialCardView toolCv, @NonNull Toolbar toolbar,
      @NonNull IncludeToolboxCreateBinding toolboxCreate,
      @NonNull IncludeToolboxSaveBinding toolboxSave, @NonNull IncludeToolboxSetBinding toolboxSet,
      @NonNull TextView topRightTv, @NonNull TextView widthTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.closeIv = closeIv;
    this.comicTv = comicTv;
    this.heightTv = heightTv;
    this.infoCv = infoCv;
    this.resolutionTv = resolutionTv;
    this.sizeTv = sizeTv;
    this.tagsGroup = tagsGroup;
    this.toolCv = toolCv;
    this.toolbar = toolbar;
    this.toolboxCreate = toolboxCreate;
    this.toolboxSave = toolboxSave;
    this.toolboxSet = toolboxSet;
    this.topRightTv = topRightTv;
    this.widthTv = widthTv;
    // These three alias assignments make each pair of fields share one TextView, so text written
    // via titleText appears in authorTv, and likewise for the other two pairs.
    this.titleText = authorTv;
    this.nameText = comicTv;
    this.saveText = sizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so the root receives LayoutParams for parent's
    // type. addView then attaches only when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share bind, so inflating and wrapping an existing view apply the same
    // child checks.
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ToolboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // id always holds the child being sought. A break here lands on the throw with that id, so the
    // message names the first missing child in this order.
    missingId: {
      // The view with id toolbar must be an androidx Toolbar; another class there throws
      // ClassCastException instead of the missing-view message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.width_tv;
      TextView widthTv = ViewBindings.findChildViewById(rootView, id);
      if (widthTv == null) {
        break missingId;
      }

      id = R.id.top_right_tv;
      TextView topRightTv = ViewBindings.findChildViewById(rootView, id);
      if (topRightTv == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.info_cv;
      MaterialCardView infoCv = ViewBindings.findChildViewById(rootView, id);
      if (infoCv == null) {
        break missingId;
      }

      id = R.id.author_tv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.comic_tv;
      TextView comicTv = ViewBindings.findChildViewById(rootView, id);
      if (comicTv == null) {
        break missingId;
      }

      id = R.id.resolution_tv;
      TextView resolutionTv = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.tags_group;
      ChipGroup tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      id = R.id.tool_cv;
      MaterialCardView toolCv = ViewBindings.findChildViewById(rootView, id);
      if (toolCv == null) {
        break missingId;
      }

      // Includes are found by the include's id as plain Views and handed to their own binding's
      // bind.
      id = R.id.toolbox_set;
      View toolboxSetView = ViewBindings.findChildViewById(rootView, id);
      if (toolboxSetView == null) {
        break missingId;
      }
      // Lookups inside the include are left to IncludeToolboxSetBinding.bind; anything it throws
      // propagates directly and does not pass through this method's id reporting.
      IncludeToolboxSetBinding toolboxSet = IncludeToolboxSetBinding.bind(toolboxSetView);

      id = R.id.toolbox_save;
      View toolboxSaveView = ViewBindings.findChildViewById(rootView, id);
      if (toolboxSaveView == null) {
        break missingId;
      }
      IncludeToolboxSaveBinding toolboxSave = IncludeToolboxSaveBinding.bind(toolboxSaveView);

      id = R.id.toolbox_create;
      View toolboxCreateView = ViewBindings.findChildViewById(rootView, id);
      if (toolboxCreateView == null) {
        break missingId;
      }
      IncludeToolboxCreateBinding toolboxCreate = IncludeToolboxCreateBinding.bind(toolboxCreateView);

      // Arguments follow the constructor's parameter order, not the lookup order; the cast
      // requires a ConstraintLayout root.
      return new ToolboxBinding((ConstraintLayout) rootView, authorTv, closeIv, comicTv, heightTv,
          infoCv, resolutionTv, sizeTv, tagsGroup, toolCv, toolbar, toolboxCreate, toolboxSave,
          toolboxSet, topRightTv, widthTv);
    }
    // Reached only after a break; getResourceName converts the failed id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
