package com.common.bisns.splash;

/**
 * Final class with no members, holding no state or behavior.
 */
public final class SplashPlaceholder {


}
