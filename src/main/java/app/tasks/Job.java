package app.tasks;

/**
 * A piece of work handed to an {@link Executor}.
 */
public interface Job {
}
