package com.velvirio.kernel.network.response;

/**
 * Supplies a non-null stand-in (for example an empty list) when a successful or NO_DATA reply
 * carries no payload, since RxJava 2 does not allow null values.
 */
public interface EmptyDataCreator<T> {
    T create();
}
