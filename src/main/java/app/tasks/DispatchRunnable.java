package app.tasks;

/**
 * Hands the held executor and job to {@link Executor#execute} when run.
 */
public final class DispatchRunnable implements Runnable {

    public final Executor scheduler;
    public final Job job;

    public DispatchRunnable(Executor scheduler, Job job) {
        this.scheduler = scheduler;
        this.job = job;
    }

    @Override
    public final void run() {
        // Both held references go to Executor.execute unchanged, including nulls, on every run.
        Executor.execute(scheduler, job);
    }
}
