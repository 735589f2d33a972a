package com.common.bisns.mobidriver.filetask;

/**
 * A list page that can filter itself by a keyword typed in the search screen.
 */
public interface SearchMethod {
    void search(String keyword);
}
