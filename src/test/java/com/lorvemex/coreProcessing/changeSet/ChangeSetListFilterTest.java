/*
 * Boots the host on an in-memory Derby database, saves one change set through its entity server,
 * and then builds the change set list filter through the list filter factory. The test checks that
 * the filter yields exactly one element, whose description joins the change set's name with its
 * start date in the UK short date form.
 */
package com.lorvemex.coreProcessing.changeSet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.ModifiableListElement;
import com.lorvemex.core.factories.ListFilterFactory;
import com.lorvemex.core.listFilters.EntityListFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.PropertyRegistry;

import host.Host;

class ChangeSetListFilterTest {
    @Test
    void offersEachChangeSetDescribedByNameAndDates() throws Exception {
        // The URL has to be set before Host.boot so that the booted host and the session below use
        // this named in-memory database. The create=true attribute makes Derby build the database
        // on the first connection.
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:changeSetListFilter;create=true");
        Host.boot();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            ChangeSet spring = new ChangeSet();
            spring.setChangeSetId("CS-1");
            spring.setName("Spring");
            // GregorianCalendar counts months from zero, so month index 2 is the third month. The
            // UK locale prints the day first, which puts 03 in the middle field of the expected
            // description.
            spring.setStartDateTime(new GregorianCalendar(2024, 2, 1).getTime());
            ((IChangeSetServer) EntityServerProxy.getServer(ChangeSet.ENTITY_QNAME)).save(spring);
        }
        EntityListFilter filter = (EntityListFilter) ListFilterFactory.getInstance().createListFilter("ChangeSetListFilter");
        List<?> list = filter.getList(new ArrayList<>(), Locale.UK);
        assertEquals(1, list.size());
        // A change set with a start date and no end date is described as its name followed by
        // "open since" and the start date in parentheses.
        assertEquals("Spring (open since 01/03/2024)", ((ModifiableListElement<?>) list.get(0)).getDescription());
    }
}
