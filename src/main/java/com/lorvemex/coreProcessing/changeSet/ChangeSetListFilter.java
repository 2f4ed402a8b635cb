/*
 * Loads every change set matching the given filters and gives each row a localized description. It
 * opens a session and transaction, and looks up the change set server by QName. It then narrows
 * the incoming filters against the listAll metadata and copies each returned row into a paged list
 * with its description added. The transaction is committed and the session closed in the finally
 * block whatever the outcome.
 */
package com.lorvemex.coreProcessing.changeSet;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IDataList;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.list.ModifiableListElement;
import com.lorvemex.core.database.list.PagedArrayList;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.EntityListFilter;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.ListFilterException;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChangeSetListFilter", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "ChangeSetListFilter", namespace="http://www.lorvemex.com/core")
public class ChangeSetListFilter extends EntityListFilter {
	public static final String FILTER_ID = "ChangeSetListFilter";
	
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(ChangeSetListFilter.class.getName());

	
	@Override
	protected List<?> loadList(List<IListFilter> filters, Locale locale) throws ListFilterException {
		IDataList<IKeyedListElement> list = null;
		IDataList<IKeyedListElement> results = null;
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		try {
			session = DataAccessContext.openSession();
			transaction = session.beginTransaction();
			
			IChangeSetServer changeSetServer = (IChangeSetServer)EntityServerProxy.getServer(ChangeSet.ENTITY_QNAME);
			IListCriteria criteria = new ListCriteria();
			IListMetaData metaData = changeSetServer.getListMetaData(ChangeSetDBServer.LIST_ALL_METHOD);
			// Filters are narrowed through getAppropriateFilters against the listAll metadata
			// before listing.
			criteria.setFilters(getAppropriateFilters(metaData, filters));
			
			list = (IDataList<IKeyedListElement>)changeSetServer.listAll(criteria);
			// The paged list reuses the source list's column names.
			PagedArrayList pagedList = new PagedArrayList(list.getColumnNames());
			
			// Add a description enhancement.
			for(IKeyedListElement elem : list) {
				String description = null;
				
				String name = (String)elem.getData().get(IChangeSet.PROPERTY_NAME);
				String startDateDesc = DateUtils.formatShortDate(locale, (Date)elem.getData().get(IChangeSet.PROPERTY_START_DATE_TIME));

				Date endDate = (Date)elem.getData().get(IChangeSet.PROPERTY_END_DATE_TIME);
				// An open change set has no end date. For example, a row named Q1 with only a
				// start date uses OPEN_CHANGE_SET_DESCRIPTION with two arguments, while a row that
				// has an end date uses CLOSED_CHANGE_SET_DESCRIPTION with the formatted end date
				// as a third argument.
				if(endDate == null) {
					description = MessageResources.getLocalizedMessage("Administration/ChangeSetMessages", locale, "OPEN_CHANGE_SET_DESCRIPTION",
							new String[]{name,startDateDesc});					
				} else {
					String endDateDesc = DateUtils.formatShortDate(locale, endDate);
					description = MessageResources.getLocalizedMessage("Administration/ChangeSetMessages", locale, "CLOSED_CHANGE_SET_DESCRIPTION",
							new String[]{name,startDateDesc,endDateDesc});											
				}
				
				// Each row is wrapped in a ModifiableListElement, and the description is set on
				// that wrapper.
				ModifiableListElement<IChangeSetKey> newElem = new ModifiableListElement<IChangeSetKey>(elem);
				newElem.setDescription(description);
				pagedList.add(newElem);
			}
			// Returning here still runs the finally block, so the commit happens before the caller
			// receives the list.
			return pagedList;
		} catch (UnknownServerException e) {
            log.log(1000, "Failed to load device list filter.", e);
            throw new ListFilterException("Failed to load filter list.");
		} catch (DatabaseException e) {
            log.log(1000, "Failed to load device list filter.", e);
            throw new ListFilterException("Failed to load filter list.");
		} finally {
			// The transaction is committed even when listing failed. Any error from commit or
			// close is swallowed, so it never replaces the returned list or the thrown
			// ListFilterException.
			try {
				if(transaction != null) {
					transaction.commit();
				}
			} catch(Exception e) { /* Ignore */ }
			try {
				session.close();
			} catch(Exception e) { /* Ignore */ }
		}
	}
}
