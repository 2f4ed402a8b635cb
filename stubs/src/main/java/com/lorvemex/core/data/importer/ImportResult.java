// Stand-in for the absent framework: the result of an import: its source and how many entities of each kind were stored.
package com.lorvemex.core.data.importer;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class ImportResult implements IImportResult {
    private final String sourceName;
    private final Map<QName, Integer> counts = new LinkedHashMap<>();

    public ImportResult(String sourceName) { this.sourceName = sourceName; }

    public void add(QName entityQName) { counts.merge(entityQName, 1, Integer::sum); }

    public int getEntityCount() { return counts.values().stream().mapToInt(Integer::intValue).sum(); }

    @Override
    public String toString() { return sourceName + ": " + getEntityCount() + " imported " + counts; }
}
