/*
 * Subtype of ExportDetails that adds no fields of its own. It only declares its own entity name,
 * XML qualified name and process data type, so instances marshal as entityExportDetails and report
 * that type. Its data type, like the base class's, still names IExportDetails as the interface.
 */
package com.lorvemex.coreProcessing.predefinedExport.exportDetails;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="EntityExportDetails")
@XmlRootElement(name="entityExportDetails")
public class EntityExportDetails extends ExportDetails implements IEntityExportDetails {

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "entityExportDetails";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.EntityExportDetails";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IExportDetails.class.getName());

	/**
	 * Static fields are hidden, not overridden, so without this override the inherited getter
	 * would return ExportDetails.ENTITY_DATA_TYPE for instances of this class.
	 */
	@Override
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
