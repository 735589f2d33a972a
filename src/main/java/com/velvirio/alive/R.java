package com.velvirio.alive;

public final class R {
    public static final class string {
        public static final int sync_account_tip = 2131952334;
    }

    public static final class xml {
        public static final int authenticator = 2132148225;
        public static final int sync_adapter = 2132148234;
    }

    public static final class drawable {
        public static final int warning = 2131232472;
    }
}
