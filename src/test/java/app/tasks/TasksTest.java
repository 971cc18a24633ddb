/*
 * Checks that DispatchRunnable hands its job to its executor exactly once, and that ReleaseTask
 * forwards every release to its resource.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TasksTest {

    @Test
    public void dispatchHandsTheJobToItsExecutor() {
        List<Job> executed = new ArrayList<>();
        Job job = new Job() {
        };
        // The method reference serves as the Executor and records every job it is given.
        new DispatchRunnable(executed::add, job).run();
        assertEquals(1, executed.size());
        assertSame(job, executed.get(0));
    }

    @Test
    public void releaseTaskReleasesItsResourceAndIgnoresNone() {
        int[] released = {0};
        ReleaseTask task = new ReleaseTask(() -> released[0]++);
        task.release();
        task.release();
        assertEquals(2, released[0]);
        // A task built with no resource must release without throwing.
        new ReleaseTask(null).release();
    }
}
