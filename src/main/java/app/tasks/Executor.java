/*
 * Functional interface for running jobs, plus a static helper that only delegates to it.
 */
package app.tasks;

/**
 * Runs the jobs handed to it.
 */
public interface Executor {

    void execute(Job job);

    /** Hands the job to the executor. */
    static void execute(Executor executor, Job job) {
        executor.execute(job);
    }
}
