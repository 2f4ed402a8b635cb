// Stand-in for the absent framework: a business-process activity that calls a process, bound to XML.
package com.lorvemex.core.business.process;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CallProcessActivity", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "callProcessActivity", namespace = "http://www.lorvemex.com/core")
public class CallProcessActivity extends Activity implements ICallProcessActivity {
    private static final long serialVersionUID = 1L;
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.core.business.process.CallProcessActivity", ICallProcessActivity.class);

    public CallProcessActivity() { }
}
