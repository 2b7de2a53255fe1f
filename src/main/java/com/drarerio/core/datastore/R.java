package com.drarerio.core.datastore;

public final class R {
    private R() {}
}
