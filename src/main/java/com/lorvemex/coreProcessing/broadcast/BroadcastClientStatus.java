package com.lorvemex.coreProcessing.broadcast;

/**
 * Declaration order (precedence) differs from the stored identifiers, so reordering constants
 * changes overridesStatus but not what is persisted.
 */
public enum BroadcastClientStatus {

	/** The status is unknown. */
	UNKNOWN(0),
	
	/** The client is not subscribed to the broadcast topic. */
	NOT_SUBSCRIBED(4),
	
	/** The data update notification for the broadcast has been sent to the client. */
	SENT(1),
	
	/** The sending of the broadcast topic to the client was cancelled. */
	CANCELLED(10),
	
	/** The client has successfully processed the data update notification. */
	SUCCESS(2),
	
	/** The client failed to process the data update notification. */
	FAILED(3);
	
	/**
	 * The persisted value; it stays stable even if constants are reordered.
	 */
	private final int databaseIdentifier;
	
	public static BroadcastClientStatus getStatusForDatabaseIdentifier(final int databaseIdentifier) {
		switch (databaseIdentifier) {
		case 0:	return UNKNOWN;
		case 1:	return SENT;
		case 2:	return SUCCESS;
		case 3:	return FAILED;
		case 4:	return NOT_SUBSCRIBED;
		case 10: return CANCELLED;
		}
		// Unrecognised identifiers, such as 5, fall back to UNKNOWN instead of throwing.
		return UNKNOWN;
	}
	
	BroadcastClientStatus(final int databaseIdentifier) {
		this.databaseIdentifier = databaseIdentifier;
	}
	
	public int getDatabaseIdentifier() {
		return this.databaseIdentifier;
	}
	
	// Declaration order decides which status takes precedence
	public boolean overridesStatus(final BroadcastClientStatus otherStatus) {
		// Strictly greater only: SUCCESS overrides SENT, FAILED overrides SUCCESS, CANCELLED
		// overrides only UNKNOWN, NOT_SUBSCRIBED and SENT, and no status overrides itself.
		return this.compareTo(otherStatus) > 0;
	}
}
