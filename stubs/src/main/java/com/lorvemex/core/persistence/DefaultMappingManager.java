// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.persistence;

import com.lorvemex.core.persistence.mapping.IEntityMapping;
import javax.xml.namespace.QName;

public class DefaultMappingManager {
    public DefaultMappingManager() { }
    public static DefaultMappingManager getInstance() { return null; }
    public IEntityMapping getMapping(QName entityQName) { return null; }
}
