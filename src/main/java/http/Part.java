/*
 * Runtime-retained annotation with a single boolean member that defaults to false.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Part {
    boolean encoded() default false;
}
