// Stand-in for the absent framework: how a session's reads are acknowledged: at once, or when the client says.
package com.lorvemex.messageService;


public enum AcknowledgementMethod {
    AUTO_ACKNOWLEDGE, CLIENT_ACKNOWLEDGE;
}
