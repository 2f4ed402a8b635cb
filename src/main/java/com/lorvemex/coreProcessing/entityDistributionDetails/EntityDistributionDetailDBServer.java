/*
 * Database server for entity distribution details, tied to the entity's QName. Its listing uses
 * the base server's `list` with a fixed method name and column set.
 */
package com.lorvemex.coreProcessing.entityDistributionDetails;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The DB Server for IEntityDistributionDetail.
 * @see IEntityDistributionDetail
 * @see IEntityDistributionDetailKey
 * @see IEntityDistributionDetailServer
 */
public class EntityDistributionDetailDBServer extends BaseDBServer<IEntityDistributionDetailKey, IEntityDistributionDetail> implements IEntityDistributionDetailServer {

	 /**
	 * List all Entity Distribution Details using list set.
	 */
	public static final String LIST_ALL_METHOD = "listAll";

	/**
	 * Returns the entity type's QName, the same for every instance of this server.
	 */
	@Override
	public QName getServerQName() throws DatabaseException {
		return EntityDistributionDetail.ENTITY_QNAME;
	}

	 /**
	 * The columns returned when listing all Entity Distribution Details.
	 */
	 private static final List<String> ALL_COLUMNS = Arrays.asList(new String[] { EntityDistributionDetail.PROPERTY_ENTITY_DISTRIBUTION_DETAIL_ID,
			 EntityDistributionDetail.PROPERTY_NAME,
			 EntityDistributionDetail.PROPERTY_SERVER_QNAME,
			 EntityDistributionDetail.PROPERTY_EXPORT_BY_REGION,
			 EntityDistributionDetail.PROPERTY_EXPORT_BY_LOCATION,
			 EntityDistributionDetail.PROPERTY_EXPORT_REGION_COLLATION_LEVEL,
	});

	 /**
	  * Passes the criteria through unchanged with six columns: id, name, server QName, the two
	  * export flags and collation level. Target QName, transform filename and the exclude flags
	  * are not listed.
	  */
	 @Override
	 public List<IKeyedListElement> listAll(IListCriteria listCriteria) throws DatabaseException {
		 return list(LIST_ALL_METHOD, listCriteria, ALL_COLUMNS);
	 }

}
