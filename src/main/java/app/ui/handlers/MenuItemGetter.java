package app.ui.handlers;

import android.view.MenuItem;

import kotlin.jvm.functions.Function0;

import me.velraren.awsl.R;

public final class MenuItemGetter implements Function0 {
  public final NavigationListener owner;
  public final int kind;

  public MenuItemGetter(NavigationListener owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  /**
   * Looks up the item on each call: kind 0 is all, 1 is love, 2 is category, and anything else is
   * hot. Returns null if the menu lacks it.
   */
  @Override public final Object invoke() {
    MenuItem it;
    switch (kind) {
      case 0:
        it = owner.mainBinding.toolbar.getMenu().findItem(R.id.action_all);
        break;
      case 1:
        it = owner.mainBinding.toolbar.getMenu().findItem(R.id.action_love);
        break;
      case 2:
        it = owner.mainBinding.toolbar.getMenu().findItem(R.id.action_category);
        break;
      default:
        it = owner.mainBinding.toolbar.getMenu().findItem(R.id.action_hot);
        break;
    }
    return it;
  }
}
