// Stand-in for the absent framework: the kinds of primary key (IDENTITY: generated).
package com.lorvemex.core.persistence;


public enum KeyType {
    IDENTITY;
}
