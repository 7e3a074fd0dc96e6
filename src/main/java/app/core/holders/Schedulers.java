/*
 * Builds two shared Scheduler values in one static block by passing RequestFactory objects built
 * with 1 and 2 to FlipEffect.create.
 */
package app.core.holders;

import app.core.model.Scheduler;
import app.core.util.FlipEffect;
import app.request.RequestFactory;
import app.state.ConfigHolder;

public abstract class Schedulers {

    public static final Scheduler primaryTypeface;
    public static final Scheduler secondaryTypeface;

    static {
        // The calls with 4 and 3 keep no result, but they still run once, in this order around the
        // two kept ones.
        FlipEffect.create(new RequestFactory(4));
        primaryTypeface = FlipEffect.create(new RequestFactory(1));
        secondaryTypeface = FlipEffect.create(new RequestFactory(2));
        int i = ConfigHolder.version;
        FlipEffect.create(new RequestFactory(3));
    }
}
