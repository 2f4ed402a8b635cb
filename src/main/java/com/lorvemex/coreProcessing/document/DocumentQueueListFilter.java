/*
 * Selection list filter offering the queues that document messages flow into, together with their
 * state sub-queues. The list is built lazily on the first call to isApplicable, getList or
 * getValues. Building it reads the process connections definition and finds queue providers whose
 * factory is DocumentMessageServiceConnectionFactory. It then matches each provider's connection
 * targets against the inbound queues of connected application processes, optionally only those
 * whose host id equals the configured service device type. The first queue found becomes the raw
 * value, which expands into the selectable sub-queue names. reset clears the list and the raw
 * value so that the next access rebuilds them.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.database.list.SimpleListElement;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.ListFilterException;
import com.lorvemex.core.listFilters.SelectionListFilter;
import com.lorvemex.core.processConnections.IConnectedApplicationProcessDef;
import com.lorvemex.core.processConnections.IConnectedApplicationProcessMetaData;
import com.lorvemex.core.processConnections.IConnectedProcessDef;
import com.lorvemex.core.processConnections.IConnectionProviderDef;
import com.lorvemex.core.processConnections.IProcessConnectionDef;
import com.lorvemex.core.processConnections.IProcessConnectionsDef;
import com.lorvemex.core.processConnections.IProcessConnectionsDefServer;
import com.lorvemex.core.processConnections.IQueueConnectionProviderDef;
import com.lorvemex.core.processConnections.IQueueDefKey;
import com.lorvemex.core.processConnections.ProcessConnectionsDefKey;
import com.lorvemex.core.processConnections.ProcessConnectionsDefServer;
import com.lorvemex.core.queues.connection.IProcessConnectionResolverVisitor;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Provide a list of queues which can be selected for retrieving the messages in the queue.
 */
public class DocumentQueueListFilter extends SelectionListFilter
{
   public static final String FILTER_ID = "DocumentQueueListFilter";
   
   private static final long serialVersionUID = 1L;

   private static com.lorvemex.core.utilities.Logger log = com.lorvemex.core.utilities.Logger.getLogger(DocumentQueueListFilter.class);
   
   /**
    * Key that configure reads to restrict the listed queues to processes on one host id.
    */
   public static final String SERVICE_DEVICE_TYPE = "lorvemex.coreUI.ServiceDeviceType";
   
   /**
    * Each row holds the queue id under "provider" and the process name under "description".
    */
   private com.lorvemex.core.database.list.IDataList<SimpleListElement> list = new com.lorvemex.core.database.list.DataList(new String[] { "provider", "description" });
   
   /**
    * Either null or a one-element array holding the queue id.
    */
   private Object[] rawValues = null;

   private String serviceDeviceType = null;
   
   /**
    * Set before prepareList runs, so a failed preparation is not retried until reset.
    */
   private boolean listPrepared = false;
   
   /**
    * Create an instance of this list filter.
    */
   public DocumentQueueListFilter()
   {
   }
   
   public DocumentQueueListFilter(String p_filterId)
   {
      super(p_filterId);
   }

   /**
    * Sets up the list of values, if required, before returning the result of 
    * <code>super.isApplicable()</code>.
    *
    * @return <code>boolean</code> which indicates whether the control/field should be displayed.
    */
   @Override
   public boolean isApplicable()
   {
      if (!listPrepared)
      {
         listPrepared = true;
         prepareList();
      }
      return super.isApplicable();
   }

   /**
    * Sets the raw value directly from the form value (i.e. the queue id) and derives the
    * selectable values from it.
    * @param   p_value   The queue id.
    */
   public void setRawValue(Object p_value)
   {
      rawValues = new Object[] { p_value };
      
      // The cast requires a String. "Orders" yields "Orders_Pending", "Orders_Allocated_1" through
      // "_20", "Orders_Processed", "Orders_Processed_1" through "_20", and then Duplicate, Failed,
      // Retry and Unsupported, which makes 46 names.
      String n = (String)p_value;
      
      List<String> values = new ArrayList<String>();
      values.add(n + "_Pending");
      // Exactly 20 allocated queues are listed, whatever AllocatedQueueCount the session writers
      // use.
      for (int i=1; i<=20; ++i)
         values.add(n + "_Allocated_" + i);
      values.add(n + "_Processed");
      for (int i=1; i<=20; ++i)
         values.add(n + "_Processed" + "_" + i);
      values.add(n + "_Duplicate");
      values.add(n + "_Failed");
      values.add(n + "_Retry");
      values.add(n + "_Unsupported");
      super.setValues(values.toArray(new String[values.size()]));
   }
   
   public void setRawValues(Object[] rawValues)
   {
      // this should only be called with 1 element array
      if (rawValues != null && rawValues.length == 1)
      {
         setRawValue(rawValues[0]);
      }
   }
   
   public Object getRawValue()
   {
      return (rawValues != null ? rawValues[0] : null);
   }

   public Object[] getRawValues()
   {
      return rawValues;
   }
   
   @Override
   public void reset()
   {
      // Clearing the flag makes the next isApplicable, getList or getValues call rebuild the list.
      rawValues = null;
      list.clear();
      listPrepared = false;
      super.reset();
   }
   
   /**
    * This implements the ListFilter interface to provide the list for this control.
    */
   public List<?> getList(List<IListFilter> p_listFilters, Locale locale) throws ListFilterException
   {
      if (!listPrepared)
      {
         listPrepared = true;
         prepareList();
      }
      
      return list;
   }

   /**
    * Set up the filter with the supplied configuration data.
    * @param p_control Data required to configure the filter.
    */
   @Override
   public void configure(Map<String, Object> p_control)
   {
      super.configure(p_control);

      // Without the key, the previous value is kept, which starts as null and means no host
      // filtering.
      if (p_control.containsKey(SERVICE_DEVICE_TYPE))
         serviceDeviceType = (String)p_control.get(SERVICE_DEVICE_TYPE);
   }

   @Override
   public Object[] getValues()
   {
      if (!listPrepared)
      {
         listPrepared = true;
         prepareList();
      }
      
      return super.getValues();
   }
   
   private void prepareList()
   {
      String processConnectionsDefId = PropertyRegistry.getProcessConnectionsDefinitionId();
      IProcessConnectionsDefServer server = ProcessConnectionsDefServer.getServer();
      IProcessConnectionsDef def = null;
      try
      {
         def = (IProcessConnectionsDef)server.load(new ProcessConnectionsDefKey(processConnectionsDefId), LockType.READ_LOCK);
      }
      catch (Exception e)
      {
         // When loading fails, def stays null, the list stays empty and no default is chosen.
         log.log(1000, "Failed to read process connections to provide document filter for " + processConnectionsDefId);
      }
      // Stops a queue id that was already added from being added again by a later connection
      // definition, though within one connection every matching process adds its own row.
      Set<String> foundLinks = new HashSet<String>();
      if (def != null)
      {
         IProcessConnectionDef defaultLinkDef = null;
         for (IConnectionProviderDef providerDef : def.getConnectionProviders().values())
         {
            // The provider must be a queue provider whose factory class name equals the document
            // factory's name exactly.
            if (providerDef instanceof IQueueConnectionProviderDef && ((IQueueConnectionProviderDef)providerDef).getConnectionFactoryClassName() != null &&
                ((IQueueConnectionProviderDef)providerDef).getConnectionFactoryClassName().equals(DocumentMessageServiceConnectionFactory.class.getName()))
            {
               String providerId = providerDef.getConnectionProviderId();
               IProcessConnectionResolverVisitor visitor = new Visitor();
               // Fetched once for each matching provider, and the visitor accepts every process.
               List<IConnectedProcessDef<?>> connectedProcessList = ProcessConnectionResolver.listConnectedProcesses(processConnectionsDefId, visitor);
               for (IProcessConnectionDef linkDef : def.getProcessConnections().values())
               {
                  if (linkDef.getProviderId().equals(providerId))
                  {
                     if (!foundLinks.contains(linkDef.getToId()))
                     {
                        for (IConnectedProcessDef<?> processDef : connectedProcessList)
                        {
                           // An empty or unset device type matches every process.
                           if (StringUtils.isEmpty(serviceDeviceType) || serviceDeviceType.equals(processDef.getHostId()))
                           {
                              if (processDef instanceof IConnectedApplicationProcessDef)
                              {
                                 // Assumes that an application process's metadata is application
                                 // process metadata, otherwise this throws ClassCastException.
                                 IQueueDefKey[] inQueues = (((IConnectedApplicationProcessMetaData)processDef.getMetaData()).getInboundQueues());
                                 if (inQueues != null)
                                 {
                                    for (int i=0; i<inQueues.length; ++i)
                                    {
                                       if (inQueues[i].getQueueId().equals(linkDef.getToId()))
                                       {
                                          list.add(new SimpleListElement(list, new Object[] { linkDef.getToId(), processDef.getName() }, linkDef.getToId(), processDef.getName()));
                                          // The first row added supplies the default queue.
                                          if (defaultLinkDef == null)
                                             defaultLinkDef = linkDef;
                                          foundLinks.add(linkDef.getToId());
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
         
         // default message queue to the first one found
         if (defaultLinkDef != null)
         {
            // Expands the default queue id into the selectable sub-queue values through
            // setRawValue.
            setRawValue(defaultLinkDef.getToId());
         }
      }
   }
   
   /**
    * Accepts every object, so the resolver filters nothing out.
    */
   class Visitor implements IProcessConnectionResolverVisitor
   {
      public boolean visit(Object object)
      {
         return true;
      }
   }

}
