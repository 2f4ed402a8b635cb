/*
 * Database-backed server for update targets, built on BaseDBServer. listAll hands the base list
 * method the method name listAll and the columns in ALL_COLUMNS. The entity mapping is looked up
 * in the shared MappingManager by UpdateTarget's qualified name.
 */
package com.lorvemex.coreProcessing.updateTarget;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.utilities.Logger;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class UpdateTargetDBServer
    extends BaseDBServer<IUpdateTargetKey, IUpdateTarget>
    implements IUpdateTargetServer {

  public static final String LIST_ALL_METHOD = "listAll";

  private static final Logger logger =
      Logger.getLogger(UpdateTargetDBServer.class);

  @Override
  public QName getServerQName() throws DatabaseException {
    return UpdateTarget.ENTITY_QNAME;
  }

  /**
   * Columns returned in list results; lastUpdated and updateTargets are not among them.
   */
  private static final List<String> ALL_COLUMNS =
                      Arrays.asList(new String[]
    { IUpdateTarget.PROPERTY_UPDATE_TARGET_ID, IUpdateTarget.PROPERTY_NAME, "targetType",
        "description", "status", "createdDate"  }
    );

  @Override
  public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
    return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
  }

  @Override
  public IEntityMapping getEntityMapping() {
    // Get the mapping for the update target entity
    try {
      return MappingManager.getInstance().getMapping(UpdateTarget.ENTITY_QNAME);
    } catch (DatabaseException e) {
      String errorMsg = "No mappings found for the entity: "+ UpdateTarget.ENTITY_QNAME;
      // The failure is logged and not rethrown, so getEntityMapping returns null and callers must
      // handle a missing mapping.
      logger.log(1000, errorMsg, e);
    }
    return null;
  }

}
