// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import java.io.Serializable;
import javax.xml.namespace.QName;

public interface IEntity extends Serializable {
    QName getEntityQName();
    default IApplicationProcessDataType getEntityDataType() { return null; }
    default String getId() { return null; }
    default void setId(String id) throws PropertyValidationException {}
}
