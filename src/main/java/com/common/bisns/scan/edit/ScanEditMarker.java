/*
 * Empty final class with no members; nothing in it runs.
 */
package com.common.bisns.scan.edit;

public final class ScanEditMarker {
}
