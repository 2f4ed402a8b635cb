// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.commonUI.file.repository;

import java.io.File;

public interface IFileRepositoryHandler {
    void setEndpointURL(String url);
    File retrieveFile(String repositoryPath, String fileName);
}
