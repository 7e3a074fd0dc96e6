/*
 * Copies an AppBarLayout's scroll offset into expanded and collapsed flags on a shared
 * AppBarState.
 */
package ui2;

import com.google.android.material.appbar.AppBarLayout;

import appbar.AppBarState;

final public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarState state;

    public AppBarOffsetListener(AppBarState appBarState) {
        state = appBarState;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        state.expanded = offset >= 0;

        // The offset falls from 0 when open to minus the scroll range; for example, range 200 and
        // offset -200 sum to 0, so collapsed.
        state.collapsed = appBarLayout.getTotalScrollRange() + offset <= 0;
    }

}
