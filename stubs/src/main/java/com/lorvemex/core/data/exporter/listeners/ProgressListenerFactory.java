// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.exporter.listeners;

import java.util.List;

public class ProgressListenerFactory {
    public ProgressListenerFactory() { }
    public static ProgressListenerFactory getInstance() { return null; }
    public List<IProgressListener> getProgressListeners(String[] classNames) { return null; }
}
