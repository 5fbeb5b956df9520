package com.telvovel.xrayapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
