// Stand-in for the absent framework: is told the progress of a long job.
package com.lorvemex.core.data.exporter.listeners;


public interface IProgressListener {
    boolean continueSendingProgress();
    void updateJobProgressTotalCount(Long totalCount);
    void updateJobProgressCurrentCount(Long currentCount);
}
