package androidx.work.impl.model;

import android.text.Editable;

import androidx.arch.core.util.Function;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import headers.HeaderProvider;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * One stateless object serving four unrelated single-method interfaces, each delegating to a
 * static helper.
 */
public final class dQfJj implements Function, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, HeaderProvider {
    @Override // headers.HeaderProvider
    public Map getHeaders() {
        // Every request from this provider carries the same fixed Referer header.
        return MapsKt.mapOf(TuplesKt.to("Referer", "https://pixivic.com/"));
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // The argument must be a List, or the cast throws.
        return WorkSpec.nlaQ2((List) obj);
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.nlaQ2(cornerSize);
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        return TextInputLayout.nlaQ2(editable);
    }
}
