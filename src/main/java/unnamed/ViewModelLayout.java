/*
 * Runtime-visible type annotation that pairs a layout resource, 0 by default, with a view model
 * class.
 */
package unnamed;

import androidx.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelLayout {
    @LayoutRes
    int layout() default 0;
    Class<? extends BaseViewModel> viewmodel();
}
