/*
 * Declares a one-method callback, onNext, taking no arguments.
 */
package com.common.bisns.main.listeners;

public interface WritePmnDialogListener {

    void onNext();
}
