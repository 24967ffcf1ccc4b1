/*
 * Static mutable strings with no initializer, so each reads null until start-up assigns it.
 */
package unnamed;

/**
 * Addresses of the content server, filled by BusinessCardApplication.onCreate from the
 * server_config native library: the service address, the API root (serviceName + the API path),
 * the root of the served files and the tutorial video.
 */
public final class ServerConfig {
    public static String serviceName;
    public static String baseUrl;
    public static String bucketName;
    public static String tutorialVideoUrl;
}
