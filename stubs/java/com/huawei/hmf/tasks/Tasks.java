// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.Tasks), written from this project's call
// sites: await returns the result of a successful task and throws ExecutionException for a failed
// one. Every task is finished when created, so await never waits.
package com.huawei.hmf.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> fromResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> fromException(Exception exception) {
        return new Task<>(null, exception);
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        if (task.exception != null) {
            throw new ExecutionException(task.exception);
        }
        return task.result;
    }

    /**
     * Timeout and unit are ignored; the HMS await can throw TimeoutException.
     */
    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
            throws ExecutionException {
        return await(task);
    }
}
