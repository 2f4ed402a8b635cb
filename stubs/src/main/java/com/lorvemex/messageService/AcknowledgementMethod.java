// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService;


public enum AcknowledgementMethod {
    AUTO_ACKNOWLEDGE, CLIENT_ACKNOWLEDGE;
}
