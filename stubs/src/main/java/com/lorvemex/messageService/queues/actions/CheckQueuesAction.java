// Stand-in for the absent framework: the base action that checks queue pointers for overdue queues.
package com.lorvemex.messageService.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.message.IMessagePointer;
import com.lorvemex.messageService.message.IMessagePointerKey;
import com.lorvemex.messageService.message.MessagePointer;
import com.lorvemex.messageService.message.MessagePointerKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads the pointer of each key in POINTER_KEY_LIST_DATA (a client that never read a queue is at
 * its start) and gives the pointers whose checkQueue fails as OverdueQueuePointers. OverdueTime is
 * in minutes (default 60): what was written before now less that time should have been read.
 */
public abstract class CheckQueuesAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    public static final IApplicationProcessDataType POINTER_KEY_LIST_DATA = new ApplicationProcessDataType("lorvemex.messageService.PointerKeyList", List.class);
    public static final IApplicationProcessDataType OVERDUE_TIME_DATA = new ApplicationProcessDataType("lorvemex.messageService.OverdueTime", Integer.class);
    public static final IApplicationProcessDataType OVERDUE_QUEUE_POINTERS_DATA = new ApplicationProcessDataType("lorvemex.messageService.OverdueQueuePointers", List.class);
    private static final int DEFAULT_OVERDUE_MINUTES = 60;

    public CheckQueuesAction() { }

    /** False when the queue of the pointer is overdue. */
    protected abstract boolean checkQueue(IMessagePointer pointer, Date expiryDate, Long expiryPeriod) throws ApplicationProcessException, UIProcessException, NoApplicationDataElementException;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
        List<IMessagePointerKey> keys = (List<IMessagePointerKey>) UIActionFunctions.getRequiredDataItem(inputData, POINTER_KEY_LIST_DATA);
        Integer minutes = UIActionFunctions.getOptionalDataItem(inputData, OVERDUE_TIME_DATA, DEFAULT_OVERDUE_MINUTES);
        Long expiryPeriod = minutes * 60000L;
        Date expiryDate = new Date(System.currentTimeMillis() - expiryPeriod);
        List<IMessagePointer> overdue = new ArrayList<>();
        try {
            IServer server = EntityServerProxy.getServer(MessagePointer.ENTITY_QNAME);
            for (IMessagePointerKey key : keys) {
                IMessagePointer pointer;
                try {
                    pointer = (IMessagePointer) server.load(key, LockType.NO_LOCK);
                } catch (NoSuchRecordException e) {
                    pointer = new MessagePointer((MessagePointerKey) key, 0);
                }
                if (!checkQueue(pointer, expiryDate, expiryPeriod))
                    overdue.add(pointer);
            }
        } catch (DatabaseException | UnknownServerException e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to load queue pointers.");
        }
        outputData.setData(OVERDUE_QUEUE_POINTERS_DATA, overdue);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
