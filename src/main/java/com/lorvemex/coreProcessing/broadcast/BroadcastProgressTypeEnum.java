/*
 * Names three kinds of broadcast progress: export, collation and notifications.
 */
package com.lorvemex.coreProcessing.broadcast;

public enum BroadcastProgressTypeEnum {
	EXPORT, COLLATION, NOTIFICATIONS;
}
