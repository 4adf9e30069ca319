package com.branorex.services;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
