// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.message;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ISequencedMessage {
    void setSource(String source) throws PropertyValidationException;
    void setSourceApplication(String sourceApplication) throws PropertyValidationException;
    void setTopic(String topic) throws PropertyValidationException;
}
