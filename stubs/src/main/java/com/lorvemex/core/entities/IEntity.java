// Stand-in for the absent framework: an object the framework names by QName, writes to XML and persists.
package com.lorvemex.core.entities;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import java.io.Serializable;
import javax.xml.namespace.QName;

/** An entity without a data type or id of its own reports none, and setId leaves it as it is. */
public interface IEntity extends Serializable {
    QName getEntityQName();
    default IApplicationProcessDataType getEntityDataType() { return null; }
    default String getId() { return null; }
    default void setId(String id) throws PropertyValidationException {}
}
