// Stand-in for the absent framework: loads an entity by its key through the entity's server.
package com.lorvemex.commonUI.entities.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.LockedByUserException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/** As an action: loads the entity of the input Key and outputs it as Entity and under its own data type. */
public class LoadEntityAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    public LoadEntityAction() { }

    /** Loads through the server registered for the key's entity; a null lock type reads without locking. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static IEntity load(IEntityKey key, LockType lockType) throws DatabaseException, UnknownEntityException, UnknownServerException, LockedByUserException, PropertyValidationException {
        IServer server = EntityServerProxy.getServer(key.getKeyedEntityQName());
        return (IEntity) server.load(key, lockType == null ? LockType.READ_LOCK : lockType);
    }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        IEntityKey key = UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.ENTITY_KEY_DATA);
        try {
            IEntity entity = load(key, LockType.READ_LOCK);
            outputData.setData(CoreUIDataTypes.ENTITY_DATA, entity);
            if (entity.getEntityDataType() != null) {
                outputData.setData(entity.getEntityDataType(), entity);
            }
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        } catch (NoSuchRecordException e) {
            return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
        } catch (LockedByUserException e) {
            return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
        } catch (DatabaseException | UnknownEntityException | UnknownServerException e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to load " + key.getKeyedEntityQName() + ": " + e.getMessage());
        }
    }
}
