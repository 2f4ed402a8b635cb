// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.commonUI.file.repository;


public class FileRepositoryHandlerFactory {
    public FileRepositoryHandlerFactory() { }
    public static FileRepositoryHandlerFactory getInstance() { return null; }
    public IFileRepositoryHandler getHandlerForRepository(String repositoryName) { return null; }
}
