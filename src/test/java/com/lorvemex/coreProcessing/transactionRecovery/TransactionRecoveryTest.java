package com.lorvemex.coreProcessing.transactionRecovery;

import static org.junit.jupiter.api.Assertions.*;

import com.lorvemex.core.config.DatasourceDef;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreProcessing.reference.DatasourceEndpointReference;
import com.lorvemex.coreProcessing.reference.SFTPFileImporterEndpointReference;
import com.lorvemex.coreProcessing.transactionRecoveryAcknowledgement.TransactionRecoveryAcknowledgement;
import com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus.TransactionRecoveryDeviceStatus;

import host.Host;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TransactionRecoveryTest {
    static final String NS = "xmlns:core=\"http://www.lorvemex.com/core\"";
    static final String ACTIONS = "com.lorvemex.coreProcessing.transactionRecovery.actions.";

    @BeforeAll
    static void database() {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:recoveryTest;create=true");
    }

    static String data(String transactionId, String deviceId) {
        return "<core:recoveryData><core:transactionId>" + transactionId + "</core:transactionId><core:transactionRecoveryId>R1"
            + "</core:transactionRecoveryId><core:deviceId>" + deviceId + "</core:deviceId></core:recoveryData>";
    }

    @Test
    void missingDevicesFromAcknowledgement() throws Exception {
        String ack = "<core:transactionRecoveryAcknowledgement " + NS + "><core:updateId>U1</core:updateId><core:deviceId>DEV1</core:deviceId>"
            + "<core:itemsAffected>10</core:itemsAffected><core:transactions>" + data("T1", "DEV1") + data("T2", "DEV2") + data("T3", "DEV2")
            + data("T4", "DEV3") + "</core:transactions></core:transactionRecoveryAcknowledgement>";
        Host.Result result = Host.runAction(ACTIONS + "GetMissingDevicesFromAcknowledgementAction",
            Map.of("lorvemex.coreProcessing.TransactionRecoveryAcknowledgement", ack));
        assertEquals("Success", result.getOutcome());
        Map<String, Integer> counts = new TreeMap<>();
        for (TransactionRecoveryDeviceStatus status : result.<List<TransactionRecoveryDeviceStatus>>get("lorvemex.coreUI.List")) {
            counts.put(status.getDeviceId(), status.getItemsAffected());
        }
        assertEquals(Map.of("DEV2", 2, "DEV3", 1), counts);
        assertEquals(7, result.<TransactionRecoveryAcknowledgement>get("lorvemex.coreProcessing.TransactionRecoveryAcknowledgement").getItemsAffected());
    }

    @Test
    void endpointReferencesRoundTripAndResolveToCopies() throws Exception {
        Host.boot();
        SFTPFileImporterEndpointReference sftp = new SFTPFileImporterEndpointReference();
        sftp.setAccountCredentialsId("cred1");
        sftp.setRemoteFolder("inbound");
        SFTPFileImporterEndpointReference read = (SFTPFileImporterEndpointReference) XMLDeserializerUtil.getInstance()
            .createFromXML(XMLSerializerUtil.getInstance().getXML(sftp));
        SFTPFileImporterEndpointReference copy = (SFTPFileImporterEndpointReference) read.resolve(null);
        assertNotSame(read, copy);
        assertEquals("cred1", copy.getAccountCredentialsId());
        assertEquals("inbound", copy.getRemoteFolder());
        assertFalse(copy.getIsDynamicEndpoint());

        DatasourceEndpointReference datasource = new DatasourceEndpointReference();
        datasource.setDatasourceName("reports");
        datasource.setIsDynamicEndpoint(true);
        datasource.setDatasource(new DatasourceDef());
        DatasourceEndpointReference back = (DatasourceEndpointReference) XMLDeserializerUtil.getInstance()
            .createFromXML(XMLSerializerUtil.getInstance().getXML(datasource));
        DatasourceEndpointReference resolved = (DatasourceEndpointReference) back.resolve(null);
        assertNotSame(back, resolved);
        assertEquals("reports", resolved.getDatasourceName());
        assertTrue(resolved.getIsDynamicEndpoint());
        assertSame(back.getDatasource(), resolved.getDatasource());
        assertNotNull(resolved.getDatasource());
    }
}
