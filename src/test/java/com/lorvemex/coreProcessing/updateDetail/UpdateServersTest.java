/*
 * Saves, loads and lists update details, update notifications and update targets through their
 * entity servers in in-memory Derby databases. It also imports one XML batch holding the three
 * kinds of detail element, and checks that each detail loads back as its own class from the single
 * details server. Each test names its own database, so their rows stay apart.
 */
package com.lorvemex.coreProcessing.updateDetail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.applicationUpdateDetail.ApplicationUpdateDetail;
import com.lorvemex.coreProcessing.fileImporter.actions.ImportXMLFileAction;
import com.lorvemex.coreProcessing.paymentDeviceUpdateDetail.PaymentDeviceUpdateDetail;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotificationServer;
import com.lorvemex.coreProcessing.updateNotification.UpdateNotification;
import com.lorvemex.coreProcessing.updateTarget.IUpdateTargetServer;
import com.lorvemex.coreProcessing.updateTarget.UpdateTarget;
import com.lorvemex.coreProcessing.updateTarget.UpdateTargetKey;

import host.Host;

class UpdateServersTest {
    @Test
    void detailsNotificationsAndTargetsAreStoredAndListed() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:updateServers;create=true");
        Host.boot();
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            // One server, keyed by UpdateDetail, saves and loads both detail subclasses. Loading
            // D1 returns a PaymentDeviceUpdateDetail with its ICC reader configuration.
            IUpdateDetailServer details = (IUpdateDetailServer) EntityServerProxy.getServer(UpdateDetail.ENTITY_QNAME);
            PaymentDeviceUpdateDetail pinPad = new PaymentDeviceUpdateDetail();
            pinPad.setUpdateDetailId("D1");
            pinPad.setName("pin pad");
            pinPad.setIccReaderConfiguration("icc-1");
            details.save(pinPad);
            ApplicationUpdateDetail pos = new ApplicationUpdateDetail();
            pos.setUpdateDetailId("D2");
            pos.setName("pos");
            details.save(pos);
            assertEquals("icc-1", ((PaymentDeviceUpdateDetail) details.load(new UpdateDetailKey("D1"), null)).getIccReaderConfiguration());
            List<IKeyedListElement> detailList = details.listAll(new ListCriteria());
            // listAll with a default ListCriteria returns each detail's name in the element data.
            // The assertion expects D1's row first.
            assertEquals(List.of("pin pad", "pos"), List.of(detailList.get(0).getData().get("name"), detailList.get(1).getData().get("name")));

            IUpdateNotificationServer notifications = (IUpdateNotificationServer) EntityServerProxy.getServer(UpdateNotification.ENTITY_QNAME);
            UpdateNotification notification = new UpdateNotification();
            notification.setUpdateId("N1");
            notification.setUpdateName("spring prices");
            notifications.save(notification);
            assertEquals("spring prices", notifications.listAll(new ListCriteria()).get(0).getData().get("updateName"));

            IUpdateTargetServer targets = (IUpdateTargetServer) EntityServerProxy.getServer(UpdateTarget.ENTITY_QNAME);
            UpdateTarget target = new UpdateTarget();
            target.setUpdateTargetId("T1");
            target.setName("shop 1");
            // The description is stored per locale and read back for Locale.UK.
            target.getDescription().setString(Locale.UK, "First shop");
            target.getUpdateTargets().add(new UpdateDetailKey("D1"));
            targets.save(target);
            UpdateTarget loaded = (UpdateTarget) targets.load(new UpdateTargetKey("T1"), null);
            // The target refers to details by key. After the round trip, the list holds one key
            // equal to D1.
            assertEquals(List.of(new UpdateDetailKey("D1")), loaded.getUpdateTargets());
            assertEquals("First shop", loaded.getDescription().getString(Locale.UK));
            assertEquals("shop 1", targets.listAll(new ListCriteria()).get(0).getData().get("name"));
        }
    }

    @Test
    void importedDetailsOfEachKindAreStoredInTheDetailsTable(@TempDir Path dir) throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:updateDetailImport;create=true");
        // %1$s fills both the opening and the closing tag, and %2$s fills the id. For example,
        // applicationUpdateDetail with I2 gives one such element holding updateDetailId I2.
        String detail = "<core:%1$s xmlns:core=\"http://www.lorvemex.com/core\"><core:updateDetailId>%2$s</core:updateDetailId></core:%1$s>";
        // The three elements share one Batch root, so a single import stores all of them.
        File file = Files.writeString(dir.resolve("details.xml"), "<Batch>" + String.format(detail, "updateDetail", "I1")
            + String.format(detail, "applicationUpdateDetail", "I2") + String.format(detail, "paymentDeviceUpdateDetail", "I3") + "</Batch>").toFile();
        Host.Result result = Host.runAction(ImportXMLFileAction.class.getName(), Map.of("lorvemex.commonUI.File", file.getPath()));
        // The import counts one entity for each of the three elements.
        assertEquals(3, ((ImportResult) result.get("lorvemex.coreProcessing.ImportResult")).getEntityCount());
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IUpdateDetailServer details = (IUpdateDetailServer) EntityServerProxy.getServer(UpdateDetail.ENTITY_QNAME);
            // Exact class equality is used, so a base-class element has to load back as
            // UpdateDetail itself and each subclass as its own class.
            assertEquals(UpdateDetail.class, details.load(new UpdateDetailKey("I1"), null).getClass());
            assertEquals(ApplicationUpdateDetail.class, details.load(new UpdateDetailKey("I2"), null).getClass());
            assertEquals(PaymentDeviceUpdateDetail.class, details.load(new UpdateDetailKey("I3"), null).getClass());
        }
    }
}
