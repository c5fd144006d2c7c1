package com.norvedex.gpsnavigation.drivingdirections.tracker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvedex.gpsnavigation.drivingdirections.tracker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "6.9.9";
}
