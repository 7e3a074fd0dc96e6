/*
 * Wraps the approval list layout: a FrameLayout holding one RecyclerView. bind finds info_rv or
 * throws a NullPointerException naming it, and both inflate overloads end in bind.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds approve_list_fragment.xml, the list of wallpapers awaiting approval.
 */
public final class ApproveListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView infoRv;

  public ApproveListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView infoRv) {
    this.rootView = rootView;
    this.infoRv = infoRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproveListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproveListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, with the parent only lending layout params, then added to
    // the parent when asked. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.approve_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static ApproveListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.info_rv;
      RecyclerView infoRv = ViewBindings.findChildViewById(rootView, id);
      if (infoRv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout must keep that root type.
      return new ApproveListFragmentBinding((FrameLayout) rootView, infoRv);
    }
    // With a single lookup, the only id this can report is info_rv, as package:id/info_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
