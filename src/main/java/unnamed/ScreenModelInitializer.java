/*
 * Pairs a model class with a one-argument Kotlin function, both raw types and final; nothing here
 * calls the function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Builds the view model of one class from the creation extras.
 */
public class ScreenModelInitializer {
    public final Class modelClass;

    public final Function1 initializer;

    public ScreenModelInitializer(Class modelClass, Function1 initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
