/*
 * Export settings tied to a process: it adds a process id and a list of process data expressions
 * to the inherited ExportDetails properties. It also reports its own name, qualified name and data
 * type. JAXB writes these two fields after the inherited ones, in propOrder sequence. As in the
 * base class, the getters turn null into an empty string, a new list or an empty array.
 */
package com.lorvemex.coreProcessing.predefinedExport.exportDetails;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="ProcessExportDetails", propOrder={"processId", "processDataExpressions"})
@XmlRootElement(name="processExportDetails")
public class ProcessExportDetails extends ExportDetails implements IProcessExportDetails{

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "processExportDetails";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ProcessExportDetails";
	// As in the sibling types, the data type pairs this class's own name with the IExportDetails
	// interface name.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IExportDetails.class.getName());

	// Upper bound for setProcessId, which also requires at least one character.
	public static final int MAX_PROCESS_ID_LENGTH = 200;
	
	private String processId = null;

	@Override
	@Required
	@ValidateString(maxLength=MAX_PROCESS_ID_LENGTH, minLength=1)
	public void setProcessId(String processId) throws PropertyValidationException{
		this.processId = processId;
	}

	@Override
	public String getProcessId() {
		return processId == null ? "" : processId;
	}

	// Declared among the methods but still bound by field access; its XML form comes from
	// WrappedArrayListAdapter.
	@XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
	private List<IApplicationProcessDataExpression> processDataExpressions = new ArrayList<>();

	@Override
	@Required
	public void setProcessDataExpressions(List<IApplicationProcessDataExpression> processDataExpressions) throws PropertyValidationException{
		this.processDataExpressions = processDataExpressions;
	}

	@Override
	public List<IApplicationProcessDataExpression> getProcessDataExpressions() {
		// Replaces a null left by the setter or unmarshal, and returns the stored list, not a
		// copy.
		if (processDataExpressions == null){
			processDataExpressions = new ArrayList<>();
		}

		return processDataExpressions;
	}

	@Override
	public IApplicationProcessDataExpression[] getProcessDataExpressionsArray() {
		// Unlike getProcessDataExpressions, this stores nothing when the list is null; it returns
		// a fresh empty array instead.
		if (processDataExpressions == null){
			return new IApplicationProcessDataExpression[0];
		}
		
		// The zero-length argument only fixes the element type, so toArray allocates a new array
		// of the right size: a list of three yields an array of length three.
		return processDataExpressions.toArray(new IApplicationProcessDataExpression[0]);
	}
	
	@Override
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
