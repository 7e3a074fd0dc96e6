/*
 * Runtime-retained annotation with one string member that defaults to "binary".
 */
package http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface BodyEncoding {
    String encoding() default "binary";
}
