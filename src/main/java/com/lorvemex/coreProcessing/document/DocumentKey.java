/*
 * Identifies a stored document by one numeric message id and serializes to XML under the core
 * namespace. The id passes to and from string form through getPrimaryId and setPrimaryId, and
 * getComponents exposes it as a one-entry name/value array. Setting the id marks the key dirty.
 */
package com.lorvemex.coreProcessing.document;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="DocumentKey", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="documentKey", namespace="http://www.lorvemex.com/core")
public class DocumentKey extends com.lorvemex.core.entities.BaseEntityKey implements com.lorvemex.coreProcessing.document.IDocumentKey
{
   private static final long serialVersionUID = 1L;

   public static final String ENTITY_NAME = "documentKey";
   public static final javax.xml.namespace.QName ENTITY_QNAME = new javax.xml.namespace.QName(
         "http://www.lorvemex.com/core", ENTITY_NAME, "core");

   /**
    * Stays null after the no-argument constructor, and getMessageId unboxes it to long, so calling
    * getMessageId before an id is set throws NullPointerException.
    */
   private Long messageId = null;

   public DocumentKey()
   {
   }
   
   public DocumentKey(Long p_messageId)
   {
      messageId = p_messageId;
   }
   
   public javax.xml.namespace.QName getKeyedEntityQName()
   {
      // Returns the Document entity's QName rather than this key's own, which ties the key to the
      // entity it addresses.
      return com.lorvemex.coreProcessing.document.Document.ENTITY_QNAME;
   }
   
   public long getMessageId()
   {
      return messageId;
   }

   public void setMessageId(long p_messageId) throws com.lorvemex.core.entities.PropertyValidationException
   {
      messageId = p_messageId;
      markDirty();
   }
   
   public String[][] getComponents()
   {
      // For messageId 42 this yields {{"messageId","42"}}, and for an unset id String.valueOf
      // gives the text "null".
      String[][] components = 
      {
            { "messageId", String.valueOf(messageId) }
      };
      
      return components;
   }
   
   protected String getPrimaryId()
   {
      return String.valueOf(getMessageId());
   }
   
   protected void setPrimaryId(String p_id) throws com.lorvemex.core.entities.PropertyValidationException
   {
      // Long.parseLong throws NumberFormatException for text such as "abc", while "42" stores 42
      // and marks the key dirty through setMessageId.
      setMessageId(Long.parseLong(p_id));
   }

   public javax.xml.namespace.QName getEntityQName()
   {
      return ENTITY_QNAME;
   }
   
}
