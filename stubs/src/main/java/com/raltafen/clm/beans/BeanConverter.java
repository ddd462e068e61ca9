// Stand-in for the beans library's converter: an object as an indented tree of text (pretty JSON).
package com.raltafen.clm.beans;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class BeanConverter {
    private final ObjectMapper mapper = new ObjectMapper()
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .enable(SerializationFeature.INDENT_OUTPUT);

    public String getMetadataAsTree(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (JsonProcessingException | RuntimeException e) {
            return String.valueOf(object);
        }
    }
}
