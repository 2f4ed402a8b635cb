// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.manifest;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IManifest {
    IVersion getVersion(String component);
    void setVersion(String component, IVersion version) throws PropertyValidationException;
}
