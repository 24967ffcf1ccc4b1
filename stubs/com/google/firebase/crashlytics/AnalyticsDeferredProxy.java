package com.google.firebase.crashlytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Provider;

/**
 * Stand-in for Crashlytics' AnalyticsDeferredProxy, with the three static calls the app makes:
 * a keeps the analytics provider, b logs an event and passes it as a breadcrumb to the handler,
 * c keeps the breadcrumb handler.
 */
public class AnalyticsDeferredProxy {
    private Provider analyticsProvider;
    private BreadcrumbHandler breadcrumbHandler;

    public static void a(AnalyticsDeferredProxy proxy, Provider provider) {
        proxy.analyticsProvider = provider;
    }

    public static void b(AnalyticsDeferredProxy proxy, String name, Bundle params) {
        Log.i("FirebaseCrashlytics", "analytics event: " + name + " " + params);
        if (proxy.breadcrumbHandler != null) {
            proxy.breadcrumbHandler.handleBreadcrumb(name);
        }
    }

    public static void c(AnalyticsDeferredProxy proxy, BreadcrumbHandler handler) {
        proxy.breadcrumbHandler = handler;
    }
}
