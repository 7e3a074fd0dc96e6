/*
 * Inflates or wraps the upload_include_toolbox layout, a ConstraintLayout holding a
 * NestedScrollView, two ImageViews, two Buttons and six input rows, each row exposed as an
 * InputItemViewBinding. bind looks up the scroll container, the two images and change_btn, then
 * each input row's include, calling InputItemViewBinding.bind on it, and ends with submit_btn. The
 * first id that cannot be found is named in the thrown exception. The constructor receives the
 * results in its own parameter order.
 */
package me.velraren.awsl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.velraren.awsl.R;

/**
 * Binds upload_include_toolbox.xml: the picked image and the fields of the upload form.
 */
public final class UploadIncludeToolboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * All six input fields share the InputItemViewBinding type, so they differ only by which include
   * id they were bound from.
   */
  @NonNull
  public final InputItemViewBinding categoryInput;

  @NonNull
  public final Button changeBtn;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final InputItemViewBinding licenseInput;

  @NonNull
  public final InputItemViewBinding pixivIdInput;

  @NonNull
  public final InputItemViewBinding priceInput;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final InputItemViewBinding tagInput;

  @NonNull
  public final InputItemViewBinding titleInput;

  @NonNull
  public final ImageView wallpaperIv;

  public UploadIncludeToolboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputItemViewBinding categoryInput, @NonNull Button changeBtn,
      @NonNull ImageView coverImage, @NonNull InputItemViewBinding licenseInput,
      @NonNull InputItemViewBinding pixivIdInput, @NonNull InputItemViewBinding priceInput,
      @NonNull NestedScrollView scrollContainer, @NonNull Button submitBtn,
      @NonNull InputItemViewBinding tagInput, @NonNull InputItemViewBinding titleInput,
      @NonNull ImageView wallpaperIv) {
    this.rootView = rootView;
    this.categoryInput = categoryInput;
    this.changeBtn = changeBtn;
    this.coverImage = coverImage;
    this.licenseInput = licenseInput;
    this.pixivIdInput = pixivIdInput;
    this.priceInput = priceInput;
    this.scrollContainer = scrollContainer;
    this.submitBtn = submitBtn;
    this.tagInput = tagInput;
    this.titleInput = titleInput;
    this.wallpaperIv = wallpaperIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIncludeToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: root layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIncludeToolboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent for LayoutParams but not attached; addView below attaches when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.upload_include_toolbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every bound child must be present, or this throws naming the missing one.
   */
  @NonNull
  public static UploadIncludeToolboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // id tracks the lookup in progress. A null result breaks out to the throw with that id, so the
    // first missing view in this order is the one reported.
    missingId: {
      id = R.id.scroll_container;
      // scrollContainer must be a NestedScrollView or subclass, or ClassCastException is thrown.
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.wallpaper_iv;
      ImageView wallpaperIv = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIv == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.change_btn;
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      // Input rows are looked up as plain Views by their include ids, then wrapped by
      // InputItemViewBinding.bind.
      id = R.id.title_input;
      View titleInputView = ViewBindings.findChildViewById(rootView, id);
      if (titleInputView == null) {
        break missingId;
      }
      // The same InputItemViewBinding.bind is used for all six rows, so any child checks it makes
      // apply to each row alike.
      InputItemViewBinding titleInput = InputItemViewBinding.bind(titleInputView);

      id = R.id.price_input;
      View priceInputView = ViewBindings.findChildViewById(rootView, id);
      if (priceInputView == null) {
        break missingId;
      }
      InputItemViewBinding priceInput = InputItemViewBinding.bind(priceInputView);

      id = R.id.category_input;
      View categoryInputView = ViewBindings.findChildViewById(rootView, id);
      if (categoryInputView == null) {
        break missingId;
      }
      InputItemViewBinding categoryInput = InputItemViewBinding.bind(categoryInputView);

      id = R.id.license_input;
      View licenseInputView = ViewBindings.findChildViewById(rootView, id);
      if (licenseInputView == null) {
        break missingId;
      }
      InputItemViewBinding licenseInput = InputItemViewBinding.bind(licenseInputView);

      id = R.id.pixiv_id_input;
      View pixivIdInputView = ViewBindings.findChildViewById(rootView, id);
      if (pixivIdInputView == null) {
        break missingId;
      }
      InputItemViewBinding pixivIdInput = InputItemViewBinding.bind(pixivIdInputView);

      id = R.id.tag_input;
      View tagInputView = ViewBindings.findChildViewById(rootView, id);
      if (tagInputView == null) {
        break missingId;
      }
      InputItemViewBinding tagInput = InputItemViewBinding.bind(tagInputView);

      // submit_btn is checked last, after all six rows, so a layout missing both a row and the
      // submit button reports the row.
      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters, not the lookups. The cast requires a
      // ConstraintLayout root, so the toolbox_section include that UploadFragmentBinding passes in
      // must have one.
      return new UploadIncludeToolboxBinding((ConstraintLayout) rootView, categoryInput, changeBtn,
          coverImage, licenseInput, pixivIdInput, priceInput, scrollContainer, submitBtn, tagInput,
          titleInput, wallpaperIv);
    }
    // Only reached by a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
