// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.exporter.listeners;


public interface IProgressListener {
    boolean continueSendingProgress();
    void updateJobProgressTotalCount(Long totalCount);
    void updateJobProgressCurrentCount(Long currentCount);
}
