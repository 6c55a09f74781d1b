package v7;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A FutureTask extension that is Comparable.
 * Can not compare with other Future or Comparable types. PriorityTasks with equal priority and
 * index fields indicate an internal error state.
 */
public final class PriorityTask<V> extends FutureTask<V> implements Comparable {
    public final TaskExecutor executor;
    public final String description;

    /** This task's position in the queue. Lower numbers run first. Initialized at construction. */
    public final long index = TaskExecutor.indexCounter.getAndIncrement();

    /** True for priority tasks. False for normal tasks. */
    public final boolean highPriority;

    public PriorityTask(TaskExecutor executor, Runnable runnable, boolean highPriority, String description) {
        super(runnable, null);
        this.executor = executor;
        this.description = description;
        this.highPriority = highPriority;
        // Only the task that receives Long.MAX_VALUE logs this. The next getAndIncrement wraps to
        // Long.MIN_VALUE, so later tasks would sort ahead of older ones.
        if (index == Long.MAX_VALUE) {
            executor.app.getLogger().error.warn("Tasks index overflow");
        }
    }

    /**
     * Constructor for Callable worker tasks.
     *
     * @param callable      The callable to run on the worker thread.
     */
    public PriorityTask(TaskExecutor executor, Callable callable, boolean highPriority) {
        super(callable);
        this.executor = executor;
        this.description = "Task exception on worker thread";
        this.highPriority = highPriority;
        if (index == Long.MAX_VALUE) {
            executor.app.getLogger().error.warn("Tasks index overflow");
        }
    }

    @Override
    public final void setException(Throwable t) {
        // Logged under the task's description before the failure is stored, so it is recorded even
        // if no caller ever calls get().
        executor.app.getLogger().error.log(description, t);
        super.setException(t);
    }

    @Override
    public final int compareTo(Object obj) {
        // Any object other than a PriorityTask throws ClassCastException here.
        PriorityTask other = (PriorityTask) obj;

        // Returns true when this task runs before the given task in the queue.
        boolean before;

        // Priority always decides first, and index only breaks ties. A high-priority task with
        // index 9 runs before a normal task with index 2.
        if (highPriority != other.highPriority) {
            before = highPriority;
        } else {
            if (index < other.index) {
                before = true;
            } else if (index > other.index) {
                before = false;
            } else {
                executor.app.getLogger().debug.log("Two tasks share the same index. index", index);
                return 0;
            }
        }
        return before ? -1 : 1;
    }
}
