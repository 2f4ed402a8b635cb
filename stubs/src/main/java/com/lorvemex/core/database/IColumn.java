// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public interface IColumn {
}
