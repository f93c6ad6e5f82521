package com.os.operando.garum;

public final class R {
    private R() {
    }
}
