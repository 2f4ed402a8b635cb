// Stand-in for the absent framework: makes import-processor listeners from their class names.
package com.lorvemex.core.data.importer.listeners;

import com.lorvemex.core.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImportProcessorListenerFactory {
    private static final ImportProcessorListenerFactory INSTANCE = new ImportProcessorListenerFactory();
    private static final Logger logger = Logger.getLogger(ImportProcessorListenerFactory.class);

    public ImportProcessorListenerFactory() { }

    public static ImportProcessorListenerFactory getInstance() { return INSTANCE; }

    /** A new listener of each named class, made with its no-argument constructor; a class that cannot be made is logged and left out. */
    public List<IImportProcessorListener> getImportListeners(String[] classNames) {
        List<IImportProcessorListener> listeners = new ArrayList<>();
        for (String className : classNames == null ? new String[0] : classNames) {
            try {
                listeners.add((IImportProcessorListener) Class.forName(className.trim()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                logger.log(1000, "Cannot make import listener " + className + ": " + e);
            }
        }
        return listeners;
    }
}
