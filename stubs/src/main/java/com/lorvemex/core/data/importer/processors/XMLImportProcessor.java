// Stand-in for the absent framework: imports entity XML (one entity or a Batch), transformed first when a stylesheet is given.
package com.lorvemex.core.data.importer.processors;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.data.transform.ITransform;

public class XMLImportProcessor extends BaseImportProcessor {
    public XMLImportProcessor(ITransform transform) { super(transform); }

    protected void read(InputStream in, String sourceName, ImportResult result) throws Exception {
        readXML(new InputStreamReader(in, StandardCharsets.UTF_8), result);
    }
}
