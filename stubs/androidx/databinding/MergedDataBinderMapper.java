/*
 * Each lookup gives the result of getDataBinder, whose base form always returns null, unlike the
 * data binding runtime's mapper, which asks its added mappers.
 */
package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's mapper (the runtime is not served): b binds a layout
 * with one root view, c one with several, through the app mapper's getDataBinder.
 */
public class MergedDataBinderMapper {

    @SuppressWarnings("unchecked")
    public <T> T b(View root) {
        return (T) getDataBinder(root);
    }

    @SuppressWarnings("unchecked")
    public <T> T c(View[] roots) {
        for (View root : roots) {
            Object binding = getDataBinder(root);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    protected Object getDataBinder(View root) {
        return null;
    }
}
