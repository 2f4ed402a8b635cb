// Stand-in for the absent framework: splits an XML document into its elements of a given name, each as XML text.
package com.lorvemex.commonUI.xml.processes;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Input XML (text) and NodeToFind (an element name, with its prefix unless IgnoreNamespace is true,
 * when the local name alone is compared); output List, each matching element in document order
 * serialised without an XML declaration. Text that is not XML gives Fail.
 */
public class SplitXMLAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    private static final Logger logger = Logger.getLogger(SplitXMLAction.class);
    public static final IApplicationProcessDataType NODE_TO_FIND_DATA = new ApplicationProcessDataType("lorvemex.commonUI.NodeToFind", String.class);
    public static final IApplicationProcessDataType IGNORE_NAMESPACE_DATA = new ApplicationProcessDataType("lorvemex.commonUI.IgnoreNamespace", Boolean.class);

    public SplitXMLAction() { }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        String xml = UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.XML_DATA);
        String nodeToFind = UIActionFunctions.getRequiredDataItem(inputData, NODE_TO_FIND_DATA);
        boolean ignoreNamespace = Boolean.TRUE.equals(UIActionFunctions.getOptionalDataItem(inputData, IGNORE_NAMESPACE_DATA, Boolean.FALSE));
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            document = builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            logger.log(1000, "SplitXML: the input is not XML: " + e.getMessage());
            return CoreUIOutcomes.FAIL_OUTCOME;
        }
        NodeList nodes = ignoreNamespace ? document.getElementsByTagNameNS("*", nodeToFind) : document.getElementsByTagName(nodeToFind);
        List<String> parts = new ArrayList<>(nodes.getLength());
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            for (int i = 0; i < nodes.getLength(); i++) {
                StringWriter out = new StringWriter();
                transformer.transform(new DOMSource(nodes.item(i)), new StreamResult(out));
                parts.add(out.toString());
            }
        } catch (Exception e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to write the split XML: " + e.getMessage());
        }
        outputData.setData(CoreUIDataTypes.LIST_DATA, parts);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
