// Stand-in for the absent framework: the result of an import: its source, how many entities of each kind were stored and which were refused.
package com.lorvemex.core.data.importer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class ImportResult implements IImportResult {
    private final String sourceName;
    private final Map<QName, Integer> counts = new LinkedHashMap<>();
    private final List<String> refused = new ArrayList<>();

    public ImportResult(String sourceName) { this.sourceName = sourceName; }

    public void add(QName entityQName) { counts.merge(entityQName, 1, Integer::sum); }

    /** An entity not stored, and why. */
    public void refuse(String why) { refused.add(why); }

    public int getEntityCount() { return counts.values().stream().mapToInt(Integer::intValue).sum(); }

    @Override
    public String toString() {
        return sourceName + ": " + getEntityCount() + " imported " + counts + (refused.isEmpty() ? "" : ", refused: " + String.join(", ", refused));
    }
}
