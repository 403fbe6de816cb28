/*
 * Method annotation kept at runtime, carrying a width, a height and a limit, each zero when
 * omitted.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ImageSizeLimit {

    int width() default 0;

    int height() default 0;

    int limit() default 0;

}
