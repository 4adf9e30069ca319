package com.branorex.dlt;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
