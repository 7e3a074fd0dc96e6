package me.velraren.awsl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import me.velraren.awsl.widget.InputItemView;

/**
 * 工具选择区域
 */
public final class UploadIncludeToolboxBinding implements ViewBinding {

    /**
     * The root is a NestedScrollView; scrollContainer is a separate field of the same type.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton chooseButton;

    @NonNull
    public final InputItemView categoryInput;

    @NonNull
    public final InputItemView descInput;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final InputItemView licenseInput;

    @NonNull
    public final InputItemView priceInput;

    @NonNull
    public final ShapedImageView previewImage;

    @NonNull
    public final AppCompatButton previewButton;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final InputItemView tagInput;

    @NonNull
    public final InputItemView titleInput;

    /**
     * The six InputItemView parameters and the two NestedScrollView parameters can each be swapped
     * silently. Keep this order: title, tag, category, desc, license, then price after
     * previewButton.
     */
    public UploadIncludeToolboxBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatImageView coverImage,
            @NonNull AppCompatButton chooseButton, @NonNull InputItemView titleInput,
            @NonNull InputItemView tagInput, @NonNull InputItemView categoryInput,
            @NonNull InputItemView descInput, @NonNull InputItemView licenseInput,
            @NonNull AppCompatButton previewButton, @NonNull InputItemView priceInput,
            @NonNull NestedScrollView scrollContainer, @NonNull ShapedImageView previewImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.chooseButton = chooseButton;
        this.titleInput = titleInput;
        this.tagInput = tagInput;
        this.categoryInput = categoryInput;
        this.descInput = descInput;
        this.licenseInput = licenseInput;
        this.previewButton = previewButton;
        this.priceInput = priceInput;
        this.scrollContainer = scrollContainer;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
