// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks.Task, from com.huawei.hms:location), written
// from this project's call sites. A task here is always finished when it is handed out.
package com.huawei.hmf.tasks;

/**
 * This task has no status or listener methods, unlike the HMS Task.
 */
public class Task<TResult> {
    final TResult result;
    final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }
}
