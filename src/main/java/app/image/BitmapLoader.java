/*
 * Mutable fields for one bitmap load plus one shared thread pool; the class has no methods.
 */
package app.image;

import db.room.LoveDao;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapLoader {

    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public Bitmap bitmap;
    public ImageDimensions dimensions;
    public Resources resources;
    public LoveDao target;
    public WeakReference targetRef;
}
