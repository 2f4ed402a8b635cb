// Stand-in for the absent framework: imports entities from a stream.
package com.lorvemex.core.data.importer;

import com.lorvemex.core.data.importer.listeners.IImportProcessorListener;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.mfc.role.IRoleKey;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import javax.xml.namespace.QName;

public interface IImportProcessor {
    void setUser(ISignedOnUser user);
    void setRoleKey(IRoleKey roleKey);
    void setBatchSize(int batchSize);
    void setInitialLoad(boolean initialLoad);
    void setServerQName(QName serverQName);
    void setTransformParameters(Map<String,Object> parameters);
    List<IImportProcessorListener> getListeners();
    IImportResult process(InputStream in, String sourceName, boolean b1, boolean b2, boolean b3) throws DataImportException;
}
