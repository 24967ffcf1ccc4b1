package unnamed;

/**
 * Settings of the event logging.
 */
public class AnalyticsConfig {

}
