// Stand-in for the absent framework: the name of an item of process data and the type it holds.
package com.lorvemex.core.application.process;

import java.io.Serializable;

/** Names an item of process data; two data types with the same name are the same item. */
public class ApplicationProcessDataType implements IApplicationProcessDataType, Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final String typeClassName;

    public ApplicationProcessDataType(String name, String typeClassName) {
        this.name = name;
        this.typeClassName = typeClassName;
    }

    public ApplicationProcessDataType(String name, Class<?> type) {
        this(name, type == null ? null : type.getName());
    }

    public String getName() { return name; }

    public String getTypeClassName() { return typeClassName; }

    /** The last segment of the dotted name, e.g. "FileName" of "lorvemex.commonUI.FileName". */
    public String getShortVariableName() { return name.substring(name.lastIndexOf('.') + 1); }

    @Override
    public boolean equals(Object o) {
        return o instanceof IApplicationProcessDataType && name.equals(((IApplicationProcessDataType) o).getName());
    }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return name; }
}
