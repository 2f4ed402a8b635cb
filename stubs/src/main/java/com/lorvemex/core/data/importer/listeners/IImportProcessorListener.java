// Stand-in for the absent framework: is told of the entities an import processor stores.
package com.lorvemex.core.data.importer.listeners;

import java.util.Map;
import javax.xml.namespace.QName;

public interface IImportProcessorListener {
    void setAdditionalAttributes(Map<QName,Map<String,Object>> attributes);
}
