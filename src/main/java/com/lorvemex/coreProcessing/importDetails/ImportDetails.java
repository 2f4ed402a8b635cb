/*
 * JAXB-bound implementation of IImportDetails that holds an import's settings as plain fields.
 * With field access, each non-static field is written as an XML element in the core namespace, so
 * the setters and getters only store and read values. The entity data type and QName constants
 * identify this entity to the wider framework.
 */
package com.lorvemex.coreProcessing.importDetails;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.AnyTypeAdapter;
import com.lorvemex.mfc.processDetail.IProcessDetailKey;
import com.lorvemex.mfc.processDetail.ProcessDetailKey;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportDetails", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "importDetails", namespace = "http://www.lorvemex.com/core")
public class ImportDetails implements IImportDetails
{

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(ImportDetails.class);

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "importDetails";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "importDetails", "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ImportDetails";

    /**
     * Pairs the data type name with the fully qualified name of the IImportDetails interface
     * rather than of this class.
     */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
        ENTITY_DATA_TYPE_NAME, IImportDetails.class.getName());

    /**
     * The field has an interface type, which JAXB cannot bind directly, so AnyTypeAdapter converts
     * it when marshalling and unmarshalling.
     */
    @XmlJavaTypeAdapter(AnyTypeAdapter.class)
    private IEndpointReference endpointRef = null;

    private String connectionPointId = null;

    /**
     * Entries are written as repeated elements and rebuilt as ImportEntry instances on unmarshal;
     * the set starts empty rather than null.
     */
    @XmlElement(type = ImportEntry.class)
    private Set<IImportEntry> importEntries = new HashSet<>();

    private String importerProcessID = null;

    /**
     * The XML element is named importerProcessDetailId although the field holds a key, and
     * unmarshalling creates a ProcessDetailKey.
     */
    @XmlElement(name = "importerProcessDetailId", type = ProcessDetailKey.class)
    private IProcessDetailKey importerProcessDetailKey = null;

    public void setEndpointRef(IEndpointReference endpointRef) throws PropertyValidationException
    {
        this.endpointRef = endpointRef;
    }

    public IEndpointReference getEndpointRef()
    {
        return endpointRef;
    }

    public void setConnectionPointId(String connectionPointId) throws PropertyValidationException
    {
        this.connectionPointId = connectionPointId;
    }

    public String getConnectionPointId()
    {
        // A null id is reported as an empty string, so callers never see null here, while the
        // field itself stays null.
        return connectionPointId == null ? "" : connectionPointId;
    }

    public Set<IImportEntry> getImportEntries()
    {
        // Returns the field itself rather than a copy, so changes made through the returned set
        // alter this object.
        return importEntries;
    }

    public String getImporterProcessID()
    {
        return importerProcessID;
    }

    public void setImporterProcessID(String importerProcessID)
    {
        this.importerProcessID = importerProcessID;
    }

    @Override
    public IProcessDetailKey getImporterProcessDetailKey()
    {
        return importerProcessDetailKey;
    }

    @Override
    public void setImporterProcessDetailKey(IProcessDetailKey importerProcessDetailKey)
    {
        this.importerProcessDetailKey = importerProcessDetailKey;
    }

    public IApplicationProcessDataType getEntityDataType()
    {
        return ENTITY_DATA_TYPE;
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
