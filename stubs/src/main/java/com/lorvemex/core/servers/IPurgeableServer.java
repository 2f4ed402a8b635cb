// Stand-in for the absent framework: an entity server that purges old rows.
package com.lorvemex.core.servers;

import com.lorvemex.core.database.DatabaseException;
import java.util.Date;

public interface IPurgeableServer {
    int purge(Date purgeDate) throws DatabaseException;
}
