package com.drarerio.core.common;

public final class R {
    private R() {}
}
