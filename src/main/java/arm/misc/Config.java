/*
 * Keeps two shared string settings in atomic references, set at class load and replaceable from
 * any thread.
 */
package arm.misc;

import java.util.concurrent.atomic.AtomicReference;

public class Config {

    public static final AtomicReference<String> appkey = new AtomicReference<String>();
    public static final AtomicReference<String> ver = new AtomicReference<String>();

    static {
        // Class initialization finishes before other code can read these fields, so first reads
        // see these values.
        appkey.set("YOUR_APP_KEY");
        ver.set("55");
    }

}
