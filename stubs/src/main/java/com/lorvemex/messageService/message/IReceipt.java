// Stand-in for the absent framework: a receipt for a message.
package com.lorvemex.messageService.message;


public interface IReceipt extends IMessage {
}
