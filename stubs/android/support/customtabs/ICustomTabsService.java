// Stand-in for the Custom Tabs service interface of the browser support library (not served).
package android.support.customtabs;

/**
 * The binder interface of a browser's Custom Tabs service.
 */
public interface ICustomTabsService {
}
