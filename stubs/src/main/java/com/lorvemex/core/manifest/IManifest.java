// Stand-in for the absent framework: the versions of the applications installed here.
package com.lorvemex.core.manifest;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IManifest {
    /** The installed version of the application, or null when it is not installed. */
    IVersion getVersion(String component);
    void setVersion(String component, IVersion version) throws PropertyValidationException;
}
