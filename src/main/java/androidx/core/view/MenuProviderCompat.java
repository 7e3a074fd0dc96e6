/*
 * Both static methods take a menu provider and non-null menu, then return without touching either
 * argument.
 */
package androidx.core.view;

import android.view.Menu;

import androidx.annotation.NonNull;

public final class MenuProviderCompat {
  public static void addMenuProvider(MenuProvider menuProvider, @NonNull Menu menu) {
  }

  public static void removeMenuProvider(MenuProvider menuProvider, @NonNull Menu menu) {
  }
}
