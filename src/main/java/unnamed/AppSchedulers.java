/*
 * Holds one MainScheduler, created when the class is first loaded and shared by every caller.
 */
package unnamed;

/**
 * The main-thread scheduler.
 */
public final class AppSchedulers {
    public static final MainScheduler mainThread = new MainScheduler();
}
