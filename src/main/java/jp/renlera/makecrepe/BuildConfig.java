package jp.renlera.makecrepe;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
