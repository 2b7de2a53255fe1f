package com.drarerio.core.designsystem;

public final class R {
    private R() {}
}
