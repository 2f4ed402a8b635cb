// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.business.process;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

public class BusinessProcessData implements IBusinessProcessData {
    public BusinessProcessData() { }
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("ENTITY_DATA_TYPE", Object.class);
}
