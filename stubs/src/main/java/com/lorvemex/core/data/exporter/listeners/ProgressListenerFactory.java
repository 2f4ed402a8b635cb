// Stand-in for the absent framework: makes progress listeners from their class names.
package com.lorvemex.core.data.exporter.listeners;

import com.lorvemex.core.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProgressListenerFactory {
    private static final ProgressListenerFactory INSTANCE = new ProgressListenerFactory();
    private static final Logger logger = Logger.getLogger(ProgressListenerFactory.class);

    public ProgressListenerFactory() { }

    public static ProgressListenerFactory getInstance() { return INSTANCE; }

    /** A new listener of each named class, made with its no-argument constructor; a class that cannot be made is logged and left out. */
    public List<IProgressListener> getProgressListeners(String[] classNames) {
        List<IProgressListener> listeners = new ArrayList<>();
        for (String className : classNames == null ? new String[0] : classNames) {
            try {
                listeners.add((IProgressListener) Class.forName(className.trim()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                logger.log(1000, "Cannot make progress listener " + className + ": " + e);
            }
        }
        return listeners;
    }
}
