package app.ui.handlers;

import android.view.Menu;
import android.view.MenuItem;

import kotlin.jvm.functions.Function0;

import me.velraren.awsl.R;

public final class MenuItemGetter implements Function0<MenuItem> {
  public final NavigationListener owner;
  public final int kind;

  public MenuItemGetter(NavigationListener owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  /**
   * Looks up the drawer item on each call: kind 0 is donate, 1 is upload, 2 is the R16 blur switch,
   * and anything else is the support group. Returns null if the menu lacks it.
   */
  @Override public final MenuItem invoke() {
    MenuItem it;
    Menu menu = owner.getMainBinding().navigationView.getMenu();
    switch (kind) {
      case 0:
        it = menu.findItem(R.id.menu_donate);
        break;
      case 1:
        it = menu.findItem(R.id.menu_upload);
        break;
      case 2:
        it = menu.findItem(R.id.menu_blur);
        break;
      default:
        it = menu.findItem(R.id.menu_group_support);
        break;
    }
    return it;
  }
}
