package style;

/**
 * The card style a filter element reports as its type information.
 */
public interface CardStyle {
}
