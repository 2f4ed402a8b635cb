// Stand-in for the absent framework: a named outcome of an action.
package com.lorvemex.core.application.process;

import java.io.Serializable;

public class ApplicationProcessOutcome implements IApplicationProcessOutcome, Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;

    public ApplicationProcessOutcome(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public boolean equals(Object o) {
        return o instanceof IApplicationProcessOutcome && name.equals(((IApplicationProcessOutcome) o).getName());
    }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return name; }
}
