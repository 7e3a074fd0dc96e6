/*
 * Inflates one list row whose root is itself the TextView, so the binding holds just that view and
 * getRoot returns it typed as TextView.
 */
package me.velraren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import me.velraren.awsl.R;

/**
 * Binds item_list_dialog.xml: one row of a ListDialog, a single TextView.
 */
public final class ItemListDialogBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemListDialogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes the inflater return the row itself rather than the parent, which the cast
    // below relies on. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout root is not a TextView.
    return new ItemListDialogBinding((TextView) root);
  }
}
