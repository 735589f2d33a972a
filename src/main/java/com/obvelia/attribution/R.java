package com.obvelia.attribution;

public final class R {
}
