// Stand-in for the absent framework: a map of texts by name, bound to XML as a map.
package com.lorvemex.core.utilities;

import java.util.HashMap;

public class StringValueMap extends HashMap<String,String> {
    public StringValueMap() { }
}
