/*
 * Contract a host context implements so fragments can ask whether it has a dialog showing and
 * trigger onShowReadWritePmnDialog.
 */
package com.common.bisns.main;

public interface MainListener {
    void onShowReadWritePmnDialog();

    boolean isHaveDialogShowing();
}
