package com.velvirio.core.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method as the handler of one permission request outcome. PermissionHandler
 * finds it by reflection, so it must be kept at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HandlePermission {
    /**
     * The request code passed to requestPermissions.
     */
    int requestCode();

    /**
     * 1: all granted, 0: denied without rationale (never ask again), any other value: denied.
     */
    int type();
}
