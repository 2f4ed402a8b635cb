// Stand-in for the absent framework: a failure to import data, with an error code.
package com.lorvemex.core.data.importer;

/** An import failure; the code is "DatabaseLock" when a record was locked. */
public class DataImportException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String code;
    public DataImportException(String code, String message, Throwable cause) { super(message, cause); this.code = code; }
    public String getCode() { return code; }
}
