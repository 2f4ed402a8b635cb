// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.utilities;

/** Holds several failures at once; each is added as a suppressed exception. */
public class CompoundExceptionCause extends Exception {
    private static final long serialVersionUID = 1L;
    public CompoundExceptionCause(Exception[] causes) {
        super(causes.length + " failures");
        for (Exception e : causes) { if (e != null) addSuppressed(e); }
    }
}
