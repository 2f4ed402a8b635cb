/**
 * Makes the core namespace the default for every JAXB type in this package, with qualified
 * elements and the 'core' prefix when marshalled.
 */
@XmlSchema(xmlns = {@XmlNs(prefix = "core", namespaceURI = "http://www.pos-platform.example/core"),
        @XmlNs(prefix = "core", namespaceURI = "http://www.pos-platform.example/core")}, namespace = "http://www.pos-platform.example/core", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorvemex.coreProcessing.indexes.serviceDefinition;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
