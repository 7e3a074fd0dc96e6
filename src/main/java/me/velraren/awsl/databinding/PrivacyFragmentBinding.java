/*
 * Implements ViewBinding with no fields, no inflate and no bind methods.
 */
package me.velraren.awsl.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PrivacyFragmentBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
