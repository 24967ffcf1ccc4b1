/*
 * A single static int, zero until assigned, shared by all code in the process.
 */
package unnamed;

/**
 * Start-up value read by BusinessCardApplication.onCreate.
 */
public final class StartupState {
    public static int value;
}
