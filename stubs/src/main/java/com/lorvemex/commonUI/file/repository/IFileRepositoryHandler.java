// Stand-in for the absent framework: fetches files from a file repository.
package com.lorvemex.commonUI.file.repository;

import java.io.File;

public interface IFileRepositoryHandler {
    void setEndpointURL(String url);
    /** Downloads the file at the repository path to a local file of the given name and returns it. */
    File retrieveFile(String repositoryPath, String fileName);
}
