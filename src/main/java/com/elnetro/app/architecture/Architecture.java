/*
 * Keeps the Application and the ArchitectureDelegate handed in at startup in static fields; each
 * call to init or setDelegate replaces the stored value.
 */
package com.elnetro.app.architecture;

import android.app.Application;

import delegate.ArchitectureDelegate;

/**
 * 架构模块的入口：Application 在 attachBaseContext 中交给它应用实例和代理。
 */
public class Architecture {

    private static Application application;
    private static ArchitectureDelegate delegate;

    public static void init(Application app) {
        application = app;
    }

    public static void setDelegate(ArchitectureDelegate architectureDelegate) {
        delegate = architectureDelegate;
    }
}
