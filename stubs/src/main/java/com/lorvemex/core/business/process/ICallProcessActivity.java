// Stand-in for the absent framework: a business-process activity that calls a process.
package com.lorvemex.core.business.process;


public interface ICallProcessActivity extends IActivity {
}
