/*
 * Seeds change sets in an in-memory database, then runs the change set list action with broadcast
 * details that give an id pattern and a since date seven days back. Only closed change sets that
 * match the pattern and ended after that date are listed, CS-4 before CS-1. A second run adds a
 * last broadcast input, which narrows the list further.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.broadcast.Broadcast;
import com.lorvemex.coreProcessing.broadcast.DataBroadcastDetails;
import com.lorvemex.coreProcessing.changeSet.ChangeSet;
import com.lorvemex.coreProcessing.changeSet.ChangeSetKey;
import com.lorvemex.coreProcessing.changeSet.ChangeSetStatus;
import com.lorvemex.coreProcessing.changeSet.IChangeSetServer;

import host.Host;

class GetChangeSetListActionTest {
    /**
     * Number of milliseconds in one day.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    void listsClosedChangeSetsOfThePatternChangedSinceTheDate() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:getChangeSetList;create=true");
        Host.boot();
        long now = System.currentTimeMillis();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IChangeSetServer server = (IChangeSetServer) EntityServerProxy.getServer(ChangeSet.ENTITY_QNAME);
            // Relative to now: CS-1 closed a day ago, CS-2 is open and X-3 is closed but off the
            // pattern. CS-4 closed two days ago and was last broadcast three days ago. CS-5 closed
            // 30 days ago, before the since date.
            server.save(changeSet("CS-1", ChangeSetStatus.CLOSED, new Date(now - DAY), null));
            server.save(changeSet("CS-2", ChangeSetStatus.OPEN, null, null));
            server.save(changeSet("X-3", ChangeSetStatus.CLOSED, new Date(now - DAY), null));
            server.save(changeSet("CS-4", ChangeSetStatus.CLOSED, new Date(now - 2 * DAY), new Date(now - 3 * DAY)));
            server.save(changeSet("CS-5", ChangeSetStatus.CLOSED, new Date(now - 30 * DAY), null));
        }
        DataBroadcastDetails details = new DataBroadcastDetails();
        details.setChangeSetIdPattern("CS-");
        details.setChangesSinceDateTime(new Date(now - 7 * DAY));
        Map<String, Object> inputs = new HashMap<>();
        inputs.put("lorvemex.coreProcessing.BroadcastDetails", details);

        Host.Result result = Host.runAction(GetChangeSetListAction.class.getName(), inputs);
        assertEquals("Success", result.getOutcome());
        assertEquals(Arrays.asList(new ChangeSetKey("CS-4"), new ChangeSetKey("CS-1")), result.get(GetChangeSetListAction.KEY_LIST_DATA_NAME));
        // The action also returns list rows under the UI list name, in the same order as the keys.
        List<IKeyedListElement> list = result.get("lorvemex.coreUI.List");
        assertEquals("CS-4", list.get(0).getData().get("changeSetId"));

        Broadcast last = new Broadcast();
        // This matches CS-4's end time exactly, and with it CS-4 drops out, leaving only CS-1.
        last.setDateTimeBroadcast(new Date(now - 2 * DAY));
        inputs.put("lorvemex.coreProcessing.LastBroadcast", last);
        result = Host.runAction(GetChangeSetListAction.class.getName(), inputs);
        assertEquals(Arrays.asList(new ChangeSetKey("CS-1")), result.get(GetChangeSetListAction.KEY_LIST_DATA_NAME));
    }

    private static ChangeSet changeSet(String id, ChangeSetStatus status, Date end, Date lastBroadcast) {
        ChangeSet changeSet = new ChangeSet();
        changeSet.setChangeSetId(id);
        changeSet.setStatus(status);
        // The start is 40 days back from the clock at call time, which is earlier than every end
        // date used.
        changeSet.setStartDateTime(new Date(System.currentTimeMillis() - 40 * DAY));
        changeSet.setEndDateTime(end);
        changeSet.setLastBroadcastDateTime(lastBroadcast);
        return changeSet;
    }
}
