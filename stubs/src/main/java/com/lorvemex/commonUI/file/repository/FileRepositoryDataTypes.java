// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.commonUI.file.repository;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

public class FileRepositoryDataTypes {
    public FileRepositoryDataTypes() { }
    public static final IApplicationProcessDataType FILE_REPOSITORY_SERVLET_URL_DATA = new ApplicationProcessDataType("FILE_REPOSITORY_SERVLET_URL_DATA", Object.class);
    public static final IApplicationProcessDataType FILE_REPOSITORY_NAME_DATA = new ApplicationProcessDataType("FILE_REPOSITORY_NAME_DATA", Object.class);
    public static final IApplicationProcessDataType FILE_REPOSITORY_PATH_DATA = new ApplicationProcessDataType("FILE_REPOSITORY_PATH_DATA", Object.class);
}
