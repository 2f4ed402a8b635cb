// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.importer.listeners;

import java.util.Map;
import javax.xml.namespace.QName;

public interface IImportProcessorListener {
    void setAdditionalAttributes(Map<QName,Map<String,Object>> attributes);
}
