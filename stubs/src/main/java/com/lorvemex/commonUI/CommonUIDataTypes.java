// Stand-in for the absent framework: the names of common process data items.
package com.lorvemex.commonUI;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/** Names are those the plug-in's @Input/@Output use for the same items. */
public class CommonUIDataTypes {
    public CommonUIDataTypes() { }
    public static final IApplicationProcessDataType DELETE_DIRECTORIES_DATA = new ApplicationProcessDataType("lorvemex.commonUI.DeleteDirectories", "java.lang.Boolean");
    public static final IApplicationProcessDataType FILE_DATA = new ApplicationProcessDataType("lorvemex.commonUI.File", "java.io.File");
    public static final IApplicationProcessDataType FILE_NAME_DATA = new ApplicationProcessDataType("lorvemex.commonUI.FileName", "java.lang.String");
    public static final IApplicationProcessDataType INPUT_STREAM_DATA = new ApplicationProcessDataType("lorvemex.commonUI.InputStream", "java.io.InputStream");
    public static final IApplicationProcessDataType INPUT_STREAM_SOURCE_NAME_DATA = new ApplicationProcessDataType("lorvemex.commonUI.InputStreamSourceName", "java.lang.String");
    public static final IApplicationProcessDataType SOURCE_FILENAME_DATA = new ApplicationProcessDataType("lorvemex.commonUI.SourceFilename", "java.lang.String");
    public static final IApplicationProcessDataType TARGET_FILENAME_DATA = new ApplicationProcessDataType("lorvemex.commonUI.TargetFilename", "java.lang.String");
    public static final IApplicationProcessDataType USER_PRINCIPAL = new ApplicationProcessDataType("lorvemex.commonUI.UserPrincipal", "com.lorvemex.core.signOn.IUserPrincipal");
    public static final IApplicationProcessDataType DIRECTORY_PATH_DATA = new ApplicationProcessDataType("lorvemex.commonUI.DirectoryPath", "java.lang.String");
    public static final IApplicationProcessDataType DATE_ORDER_DATA = new ApplicationProcessDataType("lorvemex.commonUI.DateOrder", "java.lang.Boolean");
    public static final IApplicationProcessDataType FILES_DATA = new ApplicationProcessDataType("lorvemex.commonUI.Files", "[Ljava.io.File;");
    public static final IApplicationProcessDataType FILE_TYPES_DATA = new ApplicationProcessDataType("lorvemex.commonUI.FileTypes", "java.lang.String");
    public static final IApplicationProcessDataType FILE_TYPE_DATA = new ApplicationProcessDataType("lorvemex.commonUI.FileType", "java.lang.String");
    public static final IApplicationProcessDataType SET_DATA = new ApplicationProcessDataType("lorvemex.commonUI.Set", "java.util.Set");
    public static final IApplicationProcessDataType TARGET_DIRECTORY_DATA = new ApplicationProcessDataType("lorvemex.commonUI.TargetDirectory", "java.lang.String");
    public static final IApplicationProcessDataType ZIP_FILE_NAME_DATA = new ApplicationProcessDataType("lorvemex.commonUI.ZipFileName", "java.lang.String");
    public static final IApplicationProcessDataType RELATIVE_PATH_DATA = new ApplicationProcessDataType("lorvemex.commonUI.RelativePath", "java.lang.String");
}
