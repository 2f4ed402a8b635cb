// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;


public class CompoundExceptionCause extends Exception {
    public CompoundExceptionCause() { }
    public CompoundExceptionCause(Exception[] causes) { }
}
