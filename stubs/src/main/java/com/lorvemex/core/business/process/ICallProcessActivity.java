// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.business.process;


public interface ICallProcessActivity extends IActivity {
}
