/*
 * Inflates or wraps the upload_fragment layout, a FrameLayout holding two included sections, and
 * exposes each as a nested binding. bind finds toolbox_section first and desc_section second,
 * delegating each to UploadIncludeToolboxBinding.bind or UploadIncludeDescBinding.bind. It throws
 * naming the include id that is missing.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds upload_fragment.xml: the upload form and its description section.
 */
public final class UploadFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UploadIncludeDescBinding descSection;

  @NonNull
  public final UploadIncludeToolboxBinding toolboxSection;

  public UploadFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull UploadIncludeDescBinding descSection,
      @NonNull UploadIncludeToolboxBinding toolboxSection) {
    this.rootView = rootView;
    this.descSection = descSection;
    this.toolboxSection = toolboxSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given: layout_ attributes on the root are ignored and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static UploadFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // Lookup order decides the reported id: if both includes are absent, toolbox_section is
      // named.
      id = R.id.toolbox_section;
      View toolboxSectionView = ViewBindings.findChildViewById(rootView, id);
      if (toolboxSectionView == null) {
        break missingId;
      }
      // Child lookups inside the section run in UploadIncludeToolboxBinding.bind, which needs a
      // ConstraintLayout root, as its cast shows.
      UploadIncludeToolboxBinding toolboxSection = UploadIncludeToolboxBinding.bind(toolboxSectionView);

      id = R.id.desc_section;
      View descSectionView = ViewBindings.findChildViewById(rootView, id);
      if (descSectionView == null) {
        break missingId;
      }
      // UploadIncludeDescBinding.bind casts the include's root to FrameLayout, so the included
      // layout's root must be one.
      UploadIncludeDescBinding descSection = UploadIncludeDescBinding.bind(descSectionView);

      // The constructor takes descSection before toolboxSection, the reverse of lookup order;
      // rootView must be a FrameLayout.
      return new UploadFragmentBinding((FrameLayout) rootView, descSection, toolboxSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
