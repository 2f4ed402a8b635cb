// Stand-in for the absent framework: a column a query is ordered by.
package com.lorvemex.core.database.query;


public interface IOrderByColumn {
}
