// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;


public interface IReceipt extends IMessage {
}
