// Stand-in for the absent framework: the base of keys of several parts, which bind their own parts to XML.
package com.lorvemex.core.entities;

/** The primary id is the components' values joined by ':'. */
public abstract class BaseEntityComplexKey extends BaseEntityKey {
    private static final long serialVersionUID = 1L;

    public BaseEntityComplexKey() { }

    protected String getPrimaryId() {
        String[][] components = getComponents();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < components.length; i++) {
            id.append(i == 0 ? "" : ":").append(components[i][1]);
        }
        return id.toString();
    }

    /** Sets each component that has a setter from the matching part of the id; the last part keeps any further ':'. */
    protected void setPrimaryId(String primaryId) throws PropertyValidationException {
        String[][] components = getComponents();
        String[] parts = primaryId.split(":", Math.max(components.length, 1));
        for (int i = 0; i < components.length && i < parts.length; i++) {
            setComponent(components[i][0], parts[i]);
        }
    }
}
