// Stand-in for the absent framework: how an action wants its data session.
package com.lorvemex.coreUI.actions;


public enum DataSessionManagementType {
    NEEDS_CURRENT_SESSION, MAKE_NEW_SESSION, MAKE_SESSION_IF_NO_CURRENT;
}
