package com.minenor.gayatrirecharge;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
