/*
 * Declares a final class that holds no members, state or behavior.
 */
package com.torsalio.video.proto;

public final class ProtoMarker {
}
