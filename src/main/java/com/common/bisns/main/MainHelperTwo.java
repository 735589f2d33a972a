/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.common.bisns.main;

public final class MainHelperTwo {
}
