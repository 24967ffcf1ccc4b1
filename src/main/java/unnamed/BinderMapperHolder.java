/*
 * One shared data binding mapper instance, created when the class loads.
 */
package unnamed;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Holds the app's data binding mapper.
 */
public final class BinderMapperHolder {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
}
