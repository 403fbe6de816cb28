package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *   路由
 * */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route2 {
    /**
     *   路由路径
     * */
    String path();

    /**
     *   是否需要登录才能打开该页面
     * */
    boolean isLoginRequired() default false;
}
