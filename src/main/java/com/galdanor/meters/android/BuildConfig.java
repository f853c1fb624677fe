package com.galdanor.meters.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
