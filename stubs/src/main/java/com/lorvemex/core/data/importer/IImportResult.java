// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.importer;


public interface IImportResult {
}
