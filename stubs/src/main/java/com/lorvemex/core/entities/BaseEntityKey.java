// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;

import com.lorvemex.core.application.process.IApplicationProcessDataType;

public abstract class BaseEntityKey implements IEntityKey {
    public BaseEntityKey() { }
    protected void markDirty() {}
    public abstract String[][] getComponents();
    protected abstract String getPrimaryId();
    protected abstract void setPrimaryId(String primaryId) throws PropertyValidationException;
    public IApplicationProcessDataType getEntityDataType() { return null; }
    public String getId() { return null; }
    public void setId(String id) throws PropertyValidationException {}
}
