// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.commonUI.entities.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.LockedByUserException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

public class LoadEntityAction implements IUIAction {
    public LoadEntityAction() { }
    public static IEntity load(IEntityKey key, LockType lockType) throws DatabaseException, UnknownEntityException, UnknownServerException, LockedByUserException, PropertyValidationException { return null; }
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException { return null; }
}
