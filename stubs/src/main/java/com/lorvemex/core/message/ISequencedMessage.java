// Stand-in for the absent framework: a message numbered in sequence per source, source application and topic.
package com.lorvemex.core.message;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ISequencedMessage {
    void setSource(String source) throws PropertyValidationException;
    void setSourceApplication(String sourceApplication) throws PropertyValidationException;
    void setTopic(String topic) throws PropertyValidationException;
}
