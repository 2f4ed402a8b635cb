// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;

import java.io.Serializable;

public class PageInfo implements Serializable {
    public PageInfo() { }
    public PageInfo(int startRow, int rowCount) { }
    public void setRowCount(int rowCount) {}
    public void setSkipCount(boolean skipCount) {}
}
