// Stand-in for the absent framework: a page of a list, from row startRow (0 first), rowCount rows (0: all).
package com.lorvemex.core.servers;

import java.io.Serializable;

public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int startRow;
    private int rowCount;

    public PageInfo() { }

    public PageInfo(int startRow, int rowCount) {
        this.startRow = startRow;
        this.rowCount = rowCount;
    }

    public int getStartRow() { return startRow; }

    public int getRowCount() { return rowCount; }

    public void setRowCount(int rowCount) { this.rowCount = rowCount; }

    /** No total row count is made either way. */
    public void setSkipCount(boolean skipCount) { }
}
