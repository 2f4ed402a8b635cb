// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;


public abstract class BaseEntityComplexKey extends BaseEntityKey {
    public BaseEntityComplexKey() { }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) throws PropertyValidationException {}
}
