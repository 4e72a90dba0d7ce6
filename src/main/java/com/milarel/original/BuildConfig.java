package com.milarel.original;

public final class BuildConfig {
}
