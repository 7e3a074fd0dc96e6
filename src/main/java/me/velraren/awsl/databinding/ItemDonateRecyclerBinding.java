/*
 * Holds the views of one inflated item_donate_recycler row. Both inflate overloads inflate that
 * layout and pass its root to bind, which finds the price and privilege TextViews. bind then
 * either returns a binding around the root LinearLayout or throws. The fields are final, so a
 * binding keeps the views it was built with.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds item_donate_recycler.xml, one row of the donate feature list.
 */
public final class ItemDonateRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivilege;

  public ItemDonateRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice,
      @NonNull TextView tvPrivilege) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvPrivilege = tvPrivilege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonateRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is always inflated unattached and then added by hand, so that bind gets the row's root
   * rather than the parent. When attachToParent is true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static ItemDonateRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_donate_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ItemDonateRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it names the first child that was
      // missing. With tv_price present and tv_privilege absent, the message names tv_privilege.
      id = R.id.tv_privilege;
      TextView tvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilege == null) {
        break missingId;
      }

      return new ItemDonateRecyclerBinding((LinearLayout) rootView, tvPrice, tvPrivilege);
    }
    // getResourceName gives the id's full resource name, including package and type, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
