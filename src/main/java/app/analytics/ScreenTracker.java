package app.analytics;

/**
 * Marks a class that tracks the app's page views and clicks for analytics.
 */
public interface ScreenTracker {
}
