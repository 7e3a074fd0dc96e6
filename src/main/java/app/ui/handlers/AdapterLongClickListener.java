/*
 * Routes a long click on a RecyclerView item to the adapter listener chosen by kind. Kind 0 sends
 * a Wallpaper to MainAdapter's long-click function, kind 1 sends a Wallpaper to LoveAdapter's
 * click listener, and any other kind sends a FavoriteGroup to LoveAdapter's selection listener. A
 * missing listener yields false, which leaves the long click unconsumed.
 */
package app.ui.handlers;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import me.velraren.awsl.entity.Wallpaper;
import me.velraren.awsl.ui.main.MainAdapter;
import me.velraren.awsl.ui.wallpaper.LoveAdapter;
import app.model.FavoriteGroup;
import app.wallpaper.ui.WallpaperMenuCallback;

public final class AdapterLongClickListener implements View.OnLongClickListener {
  public final int kind;
  public final RecyclerView.Adapter adapter;
  public final Parcelable item;

  public AdapterLongClickListener(RecyclerView.Adapter recyclerViewAdapter, Parcelable item, int kind) {
    this.kind = kind;
    this.adapter = recyclerViewAdapter;
    this.item = item;
  }

  @Override
  public final boolean onLongClick(View view) {
    // kind must match the adapter and item types given, or the casts throw ClassCastException.
    switch (kind) {
      case 0:
        Function1 longClickListener = ((MainAdapter) adapter).getOnItemLongClick();
        if (longClickListener == null) return false;
        longClickListener.invoke((Wallpaper) item);
        return true;
      case 1:
        WallpaperMenuCallback clickListener = ((LoveAdapter) adapter).getClickListener();
        // Only this case returns the listener's own Boolean, so the listener decides whether the
        // click is consumed.
        return clickListener == null ? false : (Boolean) clickListener.invoke((Wallpaper) item);
      default:
        WallpaperMenuCallback selectionListener = ((LoveAdapter) adapter).getSelectionListener();
        boolean invokeResult;
        if (selectionListener == null) {
            invokeResult = false;
        } else {
            selectionListener.invoke((FavoriteGroup) item);
            invokeResult = true;
        }
        return invokeResult;
    }
  }
}
