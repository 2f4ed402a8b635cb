// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.importer.listeners;

import java.util.List;

public class ImportProcessorListenerFactory {
    public ImportProcessorListenerFactory() { }
    public static ImportProcessorListenerFactory getInstance() { return null; }
    public List<IImportProcessorListener> getImportListeners(String[] classNames) { return null; }
}
