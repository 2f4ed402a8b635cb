// Stand-in for the absent framework: exports entities as entity XML in a Batch, as the XML import reads it.
package com.lorvemex.core.data.exporter.processors;

import java.io.File;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IKeyedEntity;

public class XMLExportProcessor extends BaseExportProcessor {
    protected void write(File file, QName serverQName, List<IKeyedEntity<?>> entities) throws Exception {
        List<String> xml = new ArrayList<>();
        for (IKeyedEntity<?> entity : entities) {
            xml.add(xml(entity));
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            writeBatch(out, xml);
        }
    }
}
