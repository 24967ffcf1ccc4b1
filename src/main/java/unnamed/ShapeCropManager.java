/*
 * One shared, lazily created object holding the crop-to-shape module's settings; callers fill its
 * public fields and read them back through getInstance.
 */
package unnamed;

/**
 * Settings of the crop-to-shape module: its folder, server URLs, sub categories and flags.
 */
public class ShapeCropManager {
    private static ShapeCropManager instance;

    public static String cropDirPath;

    public FileUtils fileUtils;
    public String apiBaseUrl;
    public String shapeListUrl;
    public String patternListUrl;
    public int shapeSubCategoryId;
    public int patternCategoryId;
    public boolean showShapes;
    public boolean showPatterns;
    public boolean isPurchased;

    /**
     * Synchronized so two first callers on different threads cannot each create an instance.
     */
    public static synchronized ShapeCropManager getInstance() {
        if (instance == null) {
            instance = new ShapeCropManager();
        }
        return instance;
    }
}
