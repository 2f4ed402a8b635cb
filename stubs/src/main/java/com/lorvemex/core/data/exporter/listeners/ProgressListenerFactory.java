// Stand-in for the absent framework: makes progress listeners from their class names.
package com.lorvemex.core.data.exporter.listeners;

import java.util.ArrayList;
import java.util.List;

public class ProgressListenerFactory {
    private static final ProgressListenerFactory INSTANCE = new ProgressListenerFactory();

    public ProgressListenerFactory() { }

    public static ProgressListenerFactory getInstance() { return INSTANCE; }

    /** A new listener of each named class, in the order given. */
    public List<IProgressListener> getProgressListeners(String[] classNames) {
        List<IProgressListener> listeners = new ArrayList<>();
        for (String className : classNames) {
            try {
                listeners.add((IProgressListener) Class.forName(className.trim()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalArgumentException("Not a progress listener class: " + className, e);
            }
        }
        return listeners;
    }
}
