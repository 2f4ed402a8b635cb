// Stand-in for the absent framework: the names of the file repository's process data items.
package com.lorvemex.commonUI.file.repository;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/** Names are those the plug-in's @Input/@Output use for the same items. */
public class FileRepositoryDataTypes {
    public FileRepositoryDataTypes() { }
    public static final IApplicationProcessDataType FILE_REPOSITORY_SERVLET_URL_DATA = new ApplicationProcessDataType("lorvemex.fileRepository.ServletUrl", "java.lang.String");
    public static final IApplicationProcessDataType FILE_REPOSITORY_NAME_DATA = new ApplicationProcessDataType("lorvemex.fileRepository.RepositoryName", "java.lang.String");
    public static final IApplicationProcessDataType FILE_REPOSITORY_PATH_DATA = new ApplicationProcessDataType("lorvemex.fileRepository.Path", "java.lang.String");
}
