/*
 * index is the picked position; item comes untyped, so receivers cast it.
 */
package unnamed;

/**
 * Hears the angle picked from a list, by index.
 */
public interface RotationSelectListener {
    void setRotation(int index, Object item);
}
