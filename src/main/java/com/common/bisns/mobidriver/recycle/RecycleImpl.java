/*
 * Callbacks RecycleDialog fires for its delete-confirm and buy buttons.
 */
package com.common.bisns.mobidriver.recycle;

public interface RecycleImpl {
    void dialogDeleteClick();
    void dialogBuyClick();
}
