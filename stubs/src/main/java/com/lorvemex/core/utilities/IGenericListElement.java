// Stand-in for the absent framework: a keyed element of a list shown to a user.
package com.lorvemex.core.utilities;

public interface IGenericListElement {
    String getKey();
    Object getValue();
}
