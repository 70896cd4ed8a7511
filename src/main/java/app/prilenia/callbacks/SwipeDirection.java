/*
 * Four swipe directions plus a none value.
 */
package app.prilenia.callbacks;

/**
 * Swipe direction.
 */
public enum SwipeDirection {
    up, down, left, right, none
}
