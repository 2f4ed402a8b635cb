// Stand-in for the absent framework: the result of an import.
package com.lorvemex.core.data.importer;


public interface IImportResult {
}
