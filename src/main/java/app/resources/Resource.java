/*
 * Declares the single release call that holders of a freeable resource implement.
 */
package app.resources;

/**
 * Something held that must be released.
 */
public interface Resource {

    void release();
}
