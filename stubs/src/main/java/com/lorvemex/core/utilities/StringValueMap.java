// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;

import java.util.HashMap;

public class StringValueMap extends HashMap<String,String> {
    public StringValueMap() { }
}
