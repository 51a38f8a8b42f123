// Stand-in for the event bus's Subscribe annotation (shrunk name h.a.a.n), read by h.a.a.d_2.
package h.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface n {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
