package jp.co.syleno.Kunoichi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
