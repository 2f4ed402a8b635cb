// Stand-in for the absent framework: publishes a short text message on a topic as one UDP (multicast) datagram.
package com.lorvemex.commonUI.net.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/** The datagram holds the topic, a line feed and the text, in UTF-8; it goes to the host (a multicast group or any host) and port. */
public class PublishMulticastMessageAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    public static final IApplicationProcessDataType HOSTNAME_DATA = new ApplicationProcessDataType("lorvemex.commonUI.HostName", String.class);
    public static final IApplicationProcessDataType PORT_DATA = new ApplicationProcessDataType("lorvemex.commonUI.Port", Integer.class);
    public static final IApplicationProcessDataType MESSAGE_TOPIC_DATA = new ApplicationProcessDataType("lorvemex.commonUI.MessageTopic", String.class);
    public static final IApplicationProcessDataType MESSAGE_TEXT_DATA = new ApplicationProcessDataType("lorvemex.commonUI.MessageText", String.class);

    public PublishMulticastMessageAction() { }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        String host = UIActionFunctions.getRequiredDataItem(inputData, HOSTNAME_DATA);
        Object port = UIActionFunctions.getRequiredDataItem(inputData, PORT_DATA);
        String topic = UIActionFunctions.getOptionalDataItem(inputData, MESSAGE_TOPIC_DATA, "");
        String text = UIActionFunctions.getOptionalDataItem(inputData, MESSAGE_TEXT_DATA, "");
        byte[] payload = (topic + "\n" + text).getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            int portNumber = port instanceof Number ? ((Number) port).intValue() : Integer.parseInt(port.toString().trim());
            socket.send(new DatagramPacket(payload, payload.length, InetAddress.getByName(host), portNumber));
        } catch (IOException | NumberFormatException e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to publish to " + host + ":" + port + ": " + e.getMessage());
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
