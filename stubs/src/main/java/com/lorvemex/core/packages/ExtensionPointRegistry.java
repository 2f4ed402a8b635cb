// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.packages;

import java.util.List;

public class ExtensionPointRegistry {
    public ExtensionPointRegistry() { }
    public static ExtensionPointRegistry getInstance() { return null; }
    public List<?> getExtensionPoints(String extensionPointId) { return null; }
}
