// Stand-in for Garum (not served by any registry): marks a PrefModel field as stored; an empty value means the field name.
package com.os.operando.garum.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrefKey {
    String value() default "";
}
