package com.drarerio.core.model;

public final class R {
    private R() {}
}
