/*
 * Plain holder for the crop size; the static instance slot is not filled here.
 */
package unnamed;

/**
 * The shared crop size of the video crop screen: the last width and height asked for, -1 while
 * none has been set.
 */
public class CropSettings {
    public static CropSettings instance;
    public float height;
    public float width;
}
