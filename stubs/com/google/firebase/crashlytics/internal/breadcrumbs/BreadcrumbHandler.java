package com.google.firebase.crashlytics.internal.breadcrumbs;

/**
 * Stand-in for Crashlytics' BreadcrumbHandler: receives a breadcrumb line.
 */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
