/*
 * Turns a transaction recovery acknowledgement into a per-device list of missing transaction
 * counts. Transactions that belong to the acknowledging device are skipped, every other
 * transaction adds one to its device's count, and the total skipped-over count is taken off the
 * acknowledgement's items affected. The acknowledgement is changed in place and returned alongside
 * the new list.
 */
package com.lorvemex.coreProcessing.transactionRecovery.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.transactionRecoveryAcknowledgement.TransactionRecoveryAcknowledgement;
import com.lorvemex.coreProcessing.transactionRecoveryData.ITransactionRecoveryData;
import com.lorvemex.coreProcessing.transactionRecoveryData.TransactionRecoveryData;
import com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus.TransactionRecoveryDeviceStatus;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class to generate Device list with missing counts from acknowledgement Devices
 */
@Inputs(
{ @Input(name = "lorvemex.coreProcessing.TransactionRecoveryAcknowledgement", type = TransactionRecoveryAcknowledgement.class, required = true) })
@Outputs(
{ @Output(name = "lorvemex.coreUI.List", type = List.class),
		@Output(name = "lorvemex.coreProcessing.TransactionRecoveryAcknowledgement", type = TransactionRecoveryAcknowledgement.class) })
@Outcomes(
{ "Success" })
public class GetMissingDevicesFromAcknowledgementAction implements IUIAction {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws ApplicationProcessException {
		// gets the acknowledgement
		TransactionRecoveryAcknowledgement transactionRecoveryAcknowledgement = (TransactionRecoveryAcknowledgement) UIActionFunctions
				.getRequiredDataItem(inputData, CoreProcessingDataTypes.TRANSACTION_RECOVERY_ACKNOWLEDGEMENT_DATA);
		// gets the transaction data
		List<TransactionRecoveryData> transactions = transactionRecoveryAcknowledgement.getTransactions();
		// With no transaction list only the acknowledgement is output; no device list is set, so
		// later steps must not expect one.
		if (transactions == null) {
			// if there are no transactions, returns the acknowledgement unchanged
			outputData.setData(CoreProcessingDataTypes.TRANSACTION_RECOVERY_ACKNOWLEDGEMENT_DATA,
					transactionRecoveryAcknowledgement);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		// gets Device Id
		String deviceId = transactionRecoveryAcknowledgement.getDeviceId();
		Map<String, TransactionRecoveryDeviceStatus> deviceListWithCountsMap = new HashMap<String, TransactionRecoveryDeviceStatus>();
		// Counts only transactions from other devices, which is exactly the sum of all counts in
		// the map.
		int decreaseCount = 0;
		// generate Device list
		for (ITransactionRecoveryData transaction : transactions) {
			String transactionDeviceId = transaction.getDeviceId();
			// Each transaction must carry a non-null device id, since equals is called on it; the
			// acknowledgement's own id may be null and then nothing is skipped.
			if (transactionDeviceId.equals(deviceId)) {
				continue;
			}
			decreaseCount++;
			// For example, with device A acknowledging and transactions from A, B, B and C, the
			// map ends as B with 2 and C with 1, and decreaseCount is 3.
			if (deviceListWithCountsMap.containsKey(transactionDeviceId)) {
				TransactionRecoveryDeviceStatus device = deviceListWithCountsMap.get(transactionDeviceId);
				device.setItemsAffected(device.getItemsAffected() + 1);
			} else {
				TransactionRecoveryDeviceStatus device = new TransactionRecoveryDeviceStatus();
				device.setDeviceId(transactionDeviceId);
				device.setItemsAffected(1);
				deviceListWithCountsMap.put(transactionDeviceId, device);
			}
		}
		Collection<TransactionRecoveryDeviceStatus> devices = deviceListWithCountsMap.values();
		// The list follows the HashMap's iteration order, not the order of the transactions.
		List<TransactionRecoveryDeviceStatus> deviceList = new ArrayList<TransactionRecoveryDeviceStatus>(devices);
		// setting the outputs
		transactionRecoveryAcknowledgement
				.setItemsAffected(transactionRecoveryAcknowledgement.getItemsAffected() - decreaseCount);
		// Continuing the example, an acknowledgement with items affected of 10 is output with 7.
		outputData.setData(CoreProcessingDataTypes.TRANSACTION_RECOVERY_ACKNOWLEDGEMENT_DATA,
				transactionRecoveryAcknowledgement);
		outputData.setData(CoreUIDataTypes.LIST_DATA, deviceList);
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
