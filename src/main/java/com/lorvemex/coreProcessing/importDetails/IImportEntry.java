/*
 * Describes one kind of data an import can cover: its QName, a description, whether it is selected
 * for import, and a count of records affected.
 */
package com.lorvemex.coreProcessing.importDetails;

import com.lorvemex.core.entities.IEntity;

import javax.xml.namespace.QName;

public interface IImportEntry extends IEntity
{

    /**
     * Nineteen entry names built from a local part only, so each has an empty namespace URI and
     * equals only QNames that also have no namespace.
     */
    final QName[] DEFAULT_ENTRY_NAMES = new QName[] { new QName("Products"), new QName("SellingCodes"),
        new QName("Prices"), new QName("Taxes"), new QName("Users"), new QName("Devices"), new QName("MMGroups"),
        new QName("Locations"), new QName("Terminals"), new QName("LocationProfiles"), new QName("TerminalProfiles"),
        new QName("EFTPhysicalTerminals"), new QName("EFTMerchantIDs"), new QName("Employees"),
        new QName("EmployeeAccounts"), new QName("EmployeeCards"), new QName("Baskets"), new QName("PostalAddresses"),
        new QName("PostcodeAddresses") };

    QName getName();

    void setName(final QName pValue);

    String getDescription();

    void setDescription(final String pValue);

    boolean getDoImport();

    void setDoImport(final boolean pValue);

    long getAffectedCount();

    void setAffectedCount(final long pValue);
}
