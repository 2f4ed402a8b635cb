// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.exporter;


public class DataExportException extends Exception {
    public DataExportException() { }
    public DataExportException(String message) { }
}
