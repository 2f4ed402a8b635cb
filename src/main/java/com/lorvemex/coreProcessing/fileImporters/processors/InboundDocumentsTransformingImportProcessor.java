/*
 * Turns each XML element that the base import processor hands over into a pending inbound document
 * and stores it through the base class together with the shared import result. Every document gets
 * the source last passed to setSource, so that call has to come before the import; if it never
 * happens, the source is null. The content is the element's own serialized markup, typed as XML
 * and dated at the moment of import.
 */
package com.lorvemex.coreProcessing.fileImporters.processors;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.data.importer.processors.XMLImportProcessor;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.IDocument;

/**
 * Transforms the XML file and stores each document of the result (its root, or each child of a
 * Batch root) as a pending inbound XML document of the source.
 */
public class InboundDocumentsTransformingImportProcessor extends XMLImportProcessor implements IInboundDocumentsTransformingImportProcessor
{
	private String source = null;

	public InboundDocumentsTransformingImportProcessor(ITransform transform)
	{
		super(transform);
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	@Override
	protected void importElement(Element element, ImportResult result) throws Exception
	{
		// A new identity serializer is made for each element and copies the element unchanged into
		// the writer; leaving out the XML declaration keeps the stored content a bare fragment.
		Transformer serializer = TransformerFactory.newInstance().newTransformer();
		serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter xml = new StringWriter();
		serializer.transform(new DOMSource(element), new StreamResult(xml));

		// The document is obtained from the entity factory by its entity name rather than built
		// directly, then filled before it is stored.
		IDocument document = (IDocument) EntityFactory.getInstance().getEntityByName(Document.ENTITY_QNAME);
		document.setStatus(IDocument.STATUS_PENDING);
		document.setDateReceived(DateUtils.getNow());
		document.setContentType("XML");
		document.setContent(xml.toString());
		document.setSource(source);
		// The document is stored together with the same result object passed in, so each stored
		// element is handled within that one import result.
		store(document, result);
	}
}
