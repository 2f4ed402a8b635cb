/*
 * Tests persistence of export and import records through their entity servers on an in-memory
 * Derby database booted once by Host.boot(). One test saves an export type, a predefined export
 * and a predefined import request and reads back their list columns, with validation rejecting an
 * export that selects no entities. Another imports the same kinds of record from an XML batch
 * through ImportXMLFileAction, checks which were stored, then deletes them. The last backdates one
 * import-history row with direct SQL and runs PurgeAction with a 30-day cut-off.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetailKey;
import com.lorvemex.coreProcessing.exportType.ExportType;
import com.lorvemex.coreProcessing.exportType.IExportTypeServer;
import com.lorvemex.coreProcessing.fileImporter.actions.ImportXMLFileAction;
import com.lorvemex.coreProcessing.importHistory.IImportHistoryServer;
import com.lorvemex.coreProcessing.importHistory.ImportHistory;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.EntityExportDetails;
import com.lorvemex.coreProcessing.predefinedImportRequest.IPredefinedImportRequestServer;
import com.lorvemex.coreProcessing.predefinedImportRequest.PredefinedImportRequest;
import com.lorvemex.coreProcessing.predefinedImportRequest.PredefinedImportRequestKey;
import com.lorvemex.coreProcessing.reference.SFTPFileImporterEndpointReference;

import host.Host;

/** Export types, predefined exports, predefined import requests and import history: stored, listed, purged. */
class ExportAndImportRecordsTest {
    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000; being long, 40 * DAY = 3,456,000,000
     * does not overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @BeforeAll
    static void database() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:exportImportRecords;create=true");
        // Boot runs after the URL is set, so the entity schemas are created in this test's
        // database.
        Host.boot();
    }

    @Test
    void storesAndListsTheRecords() throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IExportTypeServer types = (IExportTypeServer) EntityServerProxy.getServer(ExportType.ENTITY_QNAME);
            ExportType type = new ExportType();
            type.setExportTypeId("XML");
            type.setName("XML files");
            type.setSupportsBroadcast(true);
            types.save(type);
            // List rows carry only the list columns; get(0) relies on XML being the only export
            // type in the database.
            assertEquals(Map.of("exportTypeId", "XML", "name", "XML files", "supportsBroadcast", true, "supportsEntityExport", false),
                types.listAll(new ListCriteria()).get(0).getData());

            IPredefinedExportServer exports = (IPredefinedExportServer) EntityServerProxy.getServer(PredefinedExport.ENTITY_QNAME);
            PredefinedExport export = new PredefinedExport();
            export.setPredefinedExportId("P1");
            export.setName("Types");
            EntityExportDetails details = new EntityExportDetails();
            export.setExportDetails(details);
            // An EntityExportDetails with no entity keys yields NO_ENTITIES_SELECTED as the first
            // broken rule.
            IBrokenRule rule = export.validate().get(0);
            assertEquals("NO_ENTITIES_SELECTED", ((BrokenRule) rule).getMessageKey());
            // This is the text that also appears in the import refusal asserted in the next test.
            assertEquals("Select at least one entity to export.",
                MessageResources.getLocalizedMessage(PredefinedExport.MESSAGE_BASE_NAME, null, "NO_ENTITIES_SELECTED", null));
            // Adding a single entity key is enough to clear every broken rule.
            details.getEntityDistributionKeys().add(new EntityDistributionDetailKey("{http://www.lorvemex.com/core}exportType"));
            assertEquals(List.of(), export.validate());
            exports.save(export);
            // Loading back keeps the concrete EntityExportDetails subtype of the details.
            PredefinedExport loaded = (PredefinedExport) exports.load(new PredefinedExportKey("P1"), LockType.READ_LOCK);
            assertInstanceOf(EntityExportDetails.class, loaded.getExportDetails());
            // The list view of an export shows only id and name, not its details.
            assertEquals(Map.of("predefinedExportId", "P1", "name", "Types"), exports.listAll(new ListCriteria()).get(0).getData());

            IPredefinedImportRequestServer requests = (IPredefinedImportRequestServer) EntityServerProxy.getServer(PredefinedImportRequest.ENTITY_QNAME);
            PredefinedImportRequest request = new PredefinedImportRequest();
            request.setPredefinedImportRequestId("R1");
            request.setName("Nightly");
            requests.save(request);
            assertEquals(Map.of("name", "Nightly", "predefinedImportRequestId", "R1"), requests.listAll(new ListCriteria()).get(0).getData());
        }
    }

    @Test
    void anImportStoresTheRecordsAndRefusesAnExportWithNoEntities(@TempDir Path dir) throws Exception {
        // Template with two slots: the export id, then the inner XML of its details.
        String export = "<core:predefinedExport><core:predefinedExportId>%s</core:predefinedExportId>"
            + "<core:exportDetails xsi:type=\"core:EntityExportDetails\">%s</core:exportDetails></core:predefinedExport>";
        // Batch of Q1 with empty details, Q2 with one detail X, and S1 with an SFTP endpoint
        // reference; core and xsi are declared on Batch so every xsi:type resolves.
        File file = Files.writeString(dir.resolve("records.xml"), "<Batch xmlns:core=\"http://www.lorvemex.com/core\" "
            + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" + String.format(export, "Q1", "") + String.format(export, "Q2",
            "<core:entityDistributionDetail><core:entityDistributionDetailId>X</core:entityDistributionDetailId></core:entityDistributionDetail>")
            + "<core:predefinedImportRequest><core:predefinedImportRequestId>S1</core:predefinedImportRequestId><core:importDetails>"
            + "<core:endpointRef xsi:type=\"core:SFTPFileImporterEndpointReference\"><core:accountCredentialsId>shop-sftp</core:accountCredentialsId>"
            + "</core:endpointRef></core:importDetails></core:predefinedImportRequest></Batch>").toFile();
        String result = Host.runAction(ImportXMLFileAction.class.getName(), Map.of("lorvemex.commonUI.File", file.getPath()))
            .get("lorvemex.coreProcessing.ImportResult").toString();
        // Q1 is refused with the validation text seen above, while the import still goes on to
        // store Q2 and S1.
        assertTrue(result.endsWith(", refused: PredefinedExportKey[predefinedExportId=Q1]: Select at least one entity to export."), result);
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IPredefinedExportServer exports = (IPredefinedExportServer) EntityServerProxy.getServer(PredefinedExport.ENTITY_QNAME);
            assertTrue(exports.checkExists(new PredefinedExportKey("Q2")));
            assertFalse(exports.checkExists(new PredefinedExportKey("Q1")));
            // Q2 and S1 are deleted so the other test's listAll(...).get(0) checks still see only
            // P1 and R1, whichever test runs first.
            exports.delete(new PredefinedExportKey("Q2"));
            IPredefinedImportRequestServer requests = (IPredefinedImportRequestServer) EntityServerProxy.getServer(PredefinedImportRequest.ENTITY_QNAME);
            PredefinedImportRequest request = (PredefinedImportRequest) requests.load(new PredefinedImportRequestKey("S1"), LockType.READ_LOCK);
            // The xsi:type in the batch picked the SFTPFileImporterEndpointReference subtype,
            // which survives storing and loading.
            assertEquals("shop-sftp", ((SFTPFileImporterEndpointReference) request.getImportDetails().getEndpointRef()).getAccountCredentialsId());
            requests.delete(new PredefinedImportRequestKey("S1"));
        }
    }

    @Test
    void purgesOldImportHistory() throws Exception {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            IImportHistoryServer server = (IImportHistoryServer) EntityServerProxy.getServer(ImportHistory.ENTITY_QNAME);
            // Two rows, Old and New, both referring to request key R1.
            for (String name : new String[] { "Old", "New" }) {
                ImportHistory history = new ImportHistory();
                history.setName(name);
                history.setStatus("DONE");
                history.setPredefinedImportRequestKey(new PredefinedImportRequestKey("R1"));
                server.save(history);
            }
            List<IKeyedListElement> listed = server.listAll(new ListCriteria());
            assertEquals(2, listed.size());
            // Fields of a referenced key show up in list data under dotted names.
            assertEquals("R1", listed.get(0).getData().get("predefinedImportRequestKey.predefinedImportRequestId"));
            // Backdating Old to 40 days ago puts it past the 30-day cut-off; New is left
            // untouched.
            try (PreparedStatement age = ((IDBConnection) session.getConnection())
                    .prepareStatement("UPDATE ImportHistory SET LastUpdated = ? WHERE Name = 'Old'", false)) {
                age.setTimestamp(1, new Timestamp(System.currentTimeMillis() - 40 * DAY));
                age.executeUpdate();
            }
        }

        // PurgeAction takes the entity as local name plus namespace and the day count as a string;
        // with 30 days, Old at 40 days goes and New stays, so ItemsAffected is 1.
        Host.Result result = Host.runAction("com.lorvemex.coreProcessing.purge.actions.PurgeAction", Map.of("lorvemex.coreUI.EntityName", "importHistory",
            "lorvemex.coreUI.EntityNamespace", "http://www.lorvemex.com/core", "lorvemex.coreProcessing.PurgeDays", "30"));
        assertEquals(Integer.valueOf(1), result.get("lorvemex.coreProcessing.ItemsAffected"));
        // A fresh session reads what the purge left.
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            List<IKeyedListElement> left = EntityServerProxy.getServer(ImportHistory.ENTITY_QNAME).listAll(new ListCriteria());
            assertEquals(List.of("New"), left.stream().map(e -> e.getData().get("name")).toList());
        }
    }
}
