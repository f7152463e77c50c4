package com.tr.galtebex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
