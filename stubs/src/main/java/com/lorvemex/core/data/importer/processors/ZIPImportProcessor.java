// Stand-in for the absent framework: imports each file of a ZIP archive as entity XML, transformed first when a stylesheet is given.
package com.lorvemex.core.data.importer.processors;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.data.transform.ITransform;

public class ZIPImportProcessor extends BaseImportProcessor {
    public ZIPImportProcessor(ITransform transform) { super(transform); }

    protected void read(InputStream in, String sourceName, ImportResult result) throws Exception {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            if (!entry.isDirectory()) {
                readXML(new InputStreamReader(new ByteArrayInputStream(zip.readAllBytes()), StandardCharsets.UTF_8), result);
            }
        }
    }
}
