/*
 * A marker with no fields that ImgFilterAdapter looks for among rebind payloads.
 */
package com.common.bisns.scan.edit.filter;

public class FilterSelectedEvent {
}
