package com.obvelia.stats;

public final class R {
    private R() {
    }
}
