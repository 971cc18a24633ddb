/*
 * Wraps an optional resource in a task whose release step releases that resource, and does nothing
 * when the resource is null.
 */
package app.tasks;

import app.resources.Resource;

/**
 * Releases the held resource, if there is one.
 */
public final class ReleaseTask extends BaseTask {
    public final Resource resource;

    public ReleaseTask(Resource resource) {
        this.resource = resource;
    }

    /**
     * Replaces the inherited release step without calling the superclass version, so only the held
     * resource is released here.
     */
    @Override
    public final void release() {
        Resource resource = this.resource;
        if (resource != null) {
            resource.release();
        }
    }
}
