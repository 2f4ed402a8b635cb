// Stand-in for the absent framework: an action listing each element of the name asked for, serialised, from an XML string.
package com.lorvemex.commonUI.xml.processes;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SplitXMLAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    /** The name of the elements to list: as written (prefix:local), or the local name when namespaces are ignored. */
    public static final IApplicationProcessDataType NODE_TO_FIND_DATA = new ApplicationProcessDataType("lorvemex.commonUI.NodeToFind", String.class);
    public static final IApplicationProcessDataType IGNORE_NAMESPACE_DATA = new ApplicationProcessDataType("lorvemex.commonUI.IgnoreNamespace", Boolean.class);

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        String xml = UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.XML_DATA);
        String node = UIActionFunctions.getRequiredDataItem(inputData, NODE_TO_FIND_DATA);
        boolean ignoreNamespace = Boolean.TRUE.equals(UIActionFunctions.getOptionalDataItem(inputData, IGNORE_NAMESPACE_DATA));
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            NodeList nodes = ignoreNamespace ? doc.getElementsByTagNameNS("*", node) : doc.getElementsByTagName(node);
            Transformer serialiser = TransformerFactory.newInstance().newTransformer();
            serialiser.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            List<String> parts = new ArrayList<String>();
            for (int i = 0; i < nodes.getLength(); i++) {
                StringWriter out = new StringWriter();
                serialiser.transform(new DOMSource(nodes.item(i)), new StreamResult(out));
                parts.add(out.toString());
            }
            outputData.setData(CoreUIDataTypes.LIST_DATA, parts);
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        } catch (Exception e) {
            throw new UIProcessException(e, "InvalidData", "Failed to split the XML on " + node);
        }
    }
}
