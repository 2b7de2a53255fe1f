package com.drarerio.core.network;

public final class R {
    private R() {}
}
