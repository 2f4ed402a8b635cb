// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.importer;


public class DataImportException extends Exception {
    public DataImportException() { }
    public DataImportException(String message) { }
    public String getCode() { return null; }
}
