/*
 * Adapts one AnalyticsDeferredProxy to three Firebase Crashlytics interfaces: breadcrumb source,
 * analytics event logger and deferred handler. Each callback is forwarded to a static method of
 * AnalyticsDeferredProxy, with the proxy as the first argument and the other arguments unchanged.
 * The bridge keeps no other state.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CrashlyticsAnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger, Deferred.DeferredHandler {
    public final AnalyticsDeferredProxy proxy;

    public CrashlyticsAnalyticsBridge(AnalyticsDeferredProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void handle(Provider analyticsConnectorProvider) {
        // Firebase calls this once the deferred analytics provider is available.
        AnalyticsDeferredProxy.a(proxy, analyticsConnectorProvider);
    }

    @Override
    public void logEvent(String str, Bundle bundle) {
        AnalyticsDeferredProxy.b(proxy, str, bundle);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c(proxy, breadcrumbHandler);
    }
}
