/*
 * Stand-in for io.realm.annotations.RealmModule of Realm Java (realm-android-library): lists the
 * model classes of a Realm file. The in-memory stand-in stores any model class and does not read it.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {

    Class<?>[] classes() default {};
}
