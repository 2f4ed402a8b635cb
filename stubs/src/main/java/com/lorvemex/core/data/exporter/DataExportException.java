// Stand-in for the absent framework: a failure to export data.
package com.lorvemex.core.data.exporter;

public class DataExportException extends Exception {
    private static final long serialVersionUID = 1L;
    public DataExportException(String message) { super(message); }
    public DataExportException(String message, Throwable cause) { super(message, cause); }
}
