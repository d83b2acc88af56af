package com.selvoro.talking.sweetlittletalkingpenguin;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
