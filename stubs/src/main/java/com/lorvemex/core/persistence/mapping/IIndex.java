// Stand-in for the absent framework: an index of an entity mapping.
package com.lorvemex.core.persistence.mapping;


public interface IIndex {
    String getIndexName();
}
