/*
 * Open and closed states of a change set, bound to XML by constant name.
 */
package com.lorvemex.coreProcessing.changeSet;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="ChangeSetStatus")
@XmlEnum
public enum ChangeSetStatus {
	OPEN,
	CLOSED;
}
