package com.velvirio.rx;

/**
 * Wrapper holding two combined objects.
 *
 * @param <A> type of the first object
 * @param <B> type of the second object
 */
public class CombineObject<A, B> {
    public A object1;
    public B object2;

    /**
     * Neither argument is checked, so either object may be null.
     */
    public CombineObject(A object1, B object2) {
        this.object1 = object1;
        this.object2 = object2;
    }
}
