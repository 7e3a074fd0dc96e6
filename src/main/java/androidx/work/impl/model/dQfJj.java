/*
 * Stateless adapter for four unrelated callback interfaces, so one instance can serve any of them.
 * It supplies a fixed Referer header for Glide loads, maps a List through
 * WorkSpec.WORK_INFO_MAPPER, converts absolute corner sizes to clamped ones and measures text
 * length.
 */
package androidx.work.impl.model;

import android.text.Editable;

import androidx.arch.core.util.Function;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;

import com.bumptech.glide.load.model.Headers;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class dQfJj implements Function, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, Headers {
    @Override // com.bumptech.glide.load.model.Headers
    public Map getHeaders() {
        return MapsKt.mapOf(TuplesKt.to("Referer", "https://pixivic.com/"));
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        return WorkSpec.WORK_INFO_MAPPER.apply((List) obj);
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        // Only AbsoluteCornerSize is converted; any other CornerSize type is returned as the same
        // object.
        return cornerSize instanceof AbsoluteCornerSize ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        // A null Editable counts as length 0 instead of throwing.
        return editable != null ? editable.length() : 0;
    }
}
