/*
 * Runtime-retained annotation with a required string array and a flag defaulting to false.
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiHeaders {
    String[] value();
    boolean allowUnsafeNonAsciiValues() default false;
}
