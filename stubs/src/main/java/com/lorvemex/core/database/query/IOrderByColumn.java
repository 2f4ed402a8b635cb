// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.query;


public interface IOrderByColumn {
}
