/*
 * Orders FavoriteGroup objects by name through Kotlin's compareValues, which puts a null name
 * before any non-null one.
 */
package app.wallpaper3;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.model.FavoriteGroup;

public final class NameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((FavoriteGroup) first).getName(), ((FavoriteGroup) second).getName());
    }
}
