/*
 * Abstract base for tasks; each subclass defines how release frees what it holds.
 */
package app.tasks;

/**
 * A task that frees what it holds when released.
 */
public abstract class BaseTask {

    public abstract void release();
}
