// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.namespace.QName;

public class TransformKey extends BaseEntityKey implements ITransformKey {
    public TransformKey() { }
    public TransformKey(String path) { }
    public static ITransformKey createKeyFromPath(String path) { return null; }
    public static ITransformKey createKeyFromPath(String path, String name) { return null; }
    public QName getEntityQName() { return null; }
    public QName getKeyedEntityQName() { return null; }
    public String[][] getComponents() { return null; }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) {}
}
