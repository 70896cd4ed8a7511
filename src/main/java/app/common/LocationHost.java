package app.common;

/**
 * The owner of location requests whose cleanup a LocationFragment runs when its screen stops or is
 * destroyed (LocationHelper).
 */
public interface LocationHost {
}
