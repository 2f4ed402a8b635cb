// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.persistence.mapping;


public interface IIndex {
    String getIndexName();
}
