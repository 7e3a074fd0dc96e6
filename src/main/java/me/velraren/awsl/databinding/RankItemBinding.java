/*
 * Inflates or wraps the rank_item layout and exposes a RecyclerView, an inner LinearLayout and two
 * TextViews over a LinearLayout root. bind finds the four children by id in the order item_list,
 * content_layout, rank_text, title_text. It then builds the binding, or throws naming the first id
 * that is not found.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds rank_item.xml, one ranking with its row of wallpapers.
 */
public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView titleText;

  public RankItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull LinearLayout contentLayout, @NonNull TextView rankText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.rankText = rankText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent but attaching false gives the root LayoutParams suited to parent while
    // leaving it unattached unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.rank_item, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // id always holds the id being tried, so a break reports exactly the child whose lookup
    // returned null.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // contentLayout is typed LinearLayout, so the view with this id must be one or a subclass,
      // or the assignment throws ClassCastException.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout.
      return new RankItemBinding((LinearLayout) rootView, itemList, contentLayout, rankText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
