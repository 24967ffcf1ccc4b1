package unnamed;

/**
 * The banner side of the ad manager: made once and handed to each banner's listener.
 */
public final class BannerAdHandler {
}
