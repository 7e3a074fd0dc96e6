/*
 * Inflates or wraps the search_activity layout and exposes its EditText, an ImageView, three
 * TextViews, a Material ChipGroup and a RecyclerView as final fields. bind resolves the seven
 * children by id, starting with search_et and ending with content_rv, and throws with the first
 * missing id's resource name. queryEdit is not looked up; the constructor sets it to the same
 * EditText as searchEt.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import me.velraren.awsl.R;

/**
 * Binds search_activity.xml: the search box, the history tags and the results.
 */
public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView tipsTv;

  /** The same view as searchEt; some callers read it under this name. */
  @NonNull
  public final EditText queryEdit;

  public SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView clearIv, @NonNull RecyclerView contentRv, @NonNull EditText searchEt,
      @NonNull TextView searchText, @NonNull ChipGroup tagGroup, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clearIv = clearIv;
    this.contentRv = contentRv;
    this.searchEt = searchEt;
    this.searchText = searchText;
    this.tagGroup = tagGroup;
    this.tipsTv = tipsTv;
    // queryEdit and searchEt point to one EditText, so listeners or text set through either act on
    // the same view.
    this.queryEdit = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes produce no LayoutParams and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for LayoutParams; the add, if any,
    // happens through addView.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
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
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // On a break, id names the lookup that failed. search_et is checked first, so a layout missing
    // both search_et and tips_tv reports search_et.
    missingId: {
      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tag_group;
      // tag_group must be a ChipGroup or a subclass; any other type fails with ClassCastException
      // here rather than a missing-view message.
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.content_rv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root.
      return new SearchActivityBinding((LinearLayout) rootView, cancelTv, clearIv, contentRv,
          searchEt, searchText, tagGroup, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
