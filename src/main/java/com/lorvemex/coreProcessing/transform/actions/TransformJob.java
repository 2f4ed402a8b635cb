/*
 * Runs one transform of an XML string on the calling pool thread, keeping either the output text
 * or the exception in fields that the caller reads after invokeAll. call always returns null. The
 * transformer is closed at the end whatever happens, so each instance is good for a single job.
 */
package com.lorvemex.coreProcessing.transform.actions;

import com.lorvemex.core.data.transformer.DataTransformException;
import com.lorvemex.core.data.transformer.IDataTransformer;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.concurrent.Callable;

public class TransformJob implements Callable<Object>{
  private String result;
  private Exception ex;
  private String xml;
  private IDataTransformer transformer;
  
  public TransformJob(String xml,IDataTransformer transformer) {
    this.xml=xml;
    this.transformer=transformer;
  }

  public Object call() {
    try{
      StringReader in=new StringReader(xml);
      StringWriter out=new StringWriter();
      transformer.transform(in, out);
      result=out.toString();
    } catch (Exception ex) {
      this.ex=ex;
    } finally {
      try {
        transformer.close();
      } catch (DataTransformException e) {
        //Ignore this?
      }
    }
    return null;
  }

  public String getResult() {
    return result;
  }

  public Exception getEx() {
    return ex;
  }
}
