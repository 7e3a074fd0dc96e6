/*
 * Runtime-retained marker annotation with no members, visible through reflection.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FormBody {
}
