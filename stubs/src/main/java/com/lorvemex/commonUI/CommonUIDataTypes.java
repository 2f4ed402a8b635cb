// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.commonUI;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

public class CommonUIDataTypes {
    public CommonUIDataTypes() { }
    public static final IApplicationProcessDataType DELETE_DIRECTORIES_DATA = new ApplicationProcessDataType("DELETE_DIRECTORIES_DATA", Object.class);
    public static final IApplicationProcessDataType FILE_DATA = new ApplicationProcessDataType("FILE_DATA", Object.class);
    public static final IApplicationProcessDataType FILE_NAME_DATA = new ApplicationProcessDataType("FILE_NAME_DATA", Object.class);
    public static final IApplicationProcessDataType INPUT_STREAM_DATA = new ApplicationProcessDataType("INPUT_STREAM_DATA", Object.class);
    public static final IApplicationProcessDataType INPUT_STREAM_SOURCE_NAME_DATA = new ApplicationProcessDataType("INPUT_STREAM_SOURCE_NAME_DATA", Object.class);
    public static final IApplicationProcessDataType SOURCE_FILENAME_DATA = new ApplicationProcessDataType("SOURCE_FILENAME_DATA", Object.class);
    public static final IApplicationProcessDataType TARGET_FILENAME_DATA = new ApplicationProcessDataType("TARGET_FILENAME_DATA", Object.class);
    public static final IApplicationProcessDataType USER_PRINCIPAL = new ApplicationProcessDataType("USER_PRINCIPAL", Object.class);
    public static final IApplicationProcessDataType DIRECTORY_PATH_DATA = new ApplicationProcessDataType("DIRECTORY_PATH_DATA", Object.class);
    public static final IApplicationProcessDataType DATE_ORDER_DATA = new ApplicationProcessDataType("DATE_ORDER_DATA", Object.class);
    public static final IApplicationProcessDataType FILES_DATA = new ApplicationProcessDataType("FILES_DATA", Object.class);
    public static final IApplicationProcessDataType FILE_TYPES_DATA = new ApplicationProcessDataType("FILE_TYPES_DATA", Object.class);
    public static final IApplicationProcessDataType FILE_TYPE_DATA = new ApplicationProcessDataType("FILE_TYPE_DATA", Object.class);
    public static final IApplicationProcessDataType SET_DATA = new ApplicationProcessDataType("SET_DATA", Object.class);
    public static final IApplicationProcessDataType TARGET_DIRECTORY_DATA = new ApplicationProcessDataType("TARGET_DIRECTORY_DATA", Object.class);
    public static final IApplicationProcessDataType ZIP_FILE_NAME_DATA = new ApplicationProcessDataType("ZIP_FILE_NAME_DATA", Object.class);
    public static final IApplicationProcessDataType RELATIVE_PATH_DATA = new ApplicationProcessDataType("RELATIVE_PATH_DATA", Object.class);
}
