// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.persistence;


public enum KeyType {
    IDENTITY;
}
