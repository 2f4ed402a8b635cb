/*
 * Turns a scheduled job's stored process input data into name/value pairs suitable for display,
 * sorted by name without regard to case.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.utilities.GenericListElement;
import com.lorvemex.core.utilities.IGenericListElement;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stateless holder of static helpers, with no instance state.
 */
public class GetScheduledJobProcessDataHelper
{

   /**
    * Gets the job's interface process data.
    * 
    * @param entity the job entity
    * @return the interface process data
    */
   public static List<IGenericListElement> getProcessData(IScheduledJob entity)
   {
      // A list is returned in every case; it is empty when the job or its process input data is
      // null.
      List<IGenericListElement> list = new ArrayList<IGenericListElement>();
      if (entity != null)
      {
         IXMLApplicationProcessData processData = entity.getProcessInputData();
         if (processData != null)
         {
            for (IApplicationProcessDataType type : processData)
            {
               // Null values appear as "-" so every defined data type still gets a row.
               if (processData.get(type) == null)
               {
                  list.add(new GenericListElement(type.getName(), "-"));
               }
               else
               {
                  // Non-null values are shown via toString.
                  list.add(new GenericListElement(type.getName(), processData.get(type).toString()));
               }
            }
         }
      }
      // Sorting happens after collection, so the display order does not depend on the iteration
      // order of the process data.
      Collections.sort(list, new ListElementComparator());
      return list;
   }

   static class ListElementComparator implements Comparator<IGenericListElement>
   {
      @Override
      public int compare(IGenericListElement a, IGenericListElement b)
      {
         String Str1 = a.getKey();
         String Str2 = b.getKey();
         // Comparing upper-cased keys ignores case: "beta" and "Alpha" become "BETA" and "ALPHA",
         // so "Alpha" sorts first.
         return Str1.toUpperCase().compareTo(Str2.toUpperCase());
      }
   }
}
