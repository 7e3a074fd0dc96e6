/*
 * Routes two explore-screen callbacks through one Function1: the int selector passed at
 * construction picks the branch, and each branch acts on the refresh layout of the stored binding
 * and returns Unit.
 */
package app.explore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.velraren.awsl.databinding.ExploreActivityBinding;
import me.velraren.awsl.ui.explore.ExploreActivity;

import app.model.UserAccount;

public final class ExploreLambda implements Function1 {
    public final int switchId;
    public final ExploreActivityBinding binding;

    public ExploreLambda(ExploreActivityBinding exploreActivityBinding, int i) {
        this.switchId = i;
        this.binding = exploreActivityBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ExploreActivityBinding exploreActivityBinding = this.binding;
        switch (this.switchId) {
            // Selector 0 expects a UserAccount argument, and any other type fails the cast with
            // ClassCastException; it starts an automatic refresh.
            case 0: {
                UserAccount userAccount = (UserAccount) obj;
                int i = ExploreActivity.ZERO_VALUE;
                exploreActivityBinding.refreshLayout.autoRefresh();
                return unit;
            }
            // Every other selector expects a String argument and ends both the refresh and the
            // load-more states of the layout.
            default: {
                String str = (String) obj;
                int i = ExploreActivity.ZERO_VALUE;
                exploreActivityBinding.refreshLayout.finishRefresh();
                exploreActivityBinding.refreshLayout.finishLoadMore();
                return unit;
            }
        }
    }
}
