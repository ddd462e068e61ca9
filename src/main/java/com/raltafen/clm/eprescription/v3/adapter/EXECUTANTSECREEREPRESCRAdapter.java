/*
 * JAXB adapter for EXECUTANTSECREEREPRESCR. Unmarshal returns the value unchanged. Marshal uses
 * reflection to count the object's own String fields that hold non-blank text, and returns null
 * when there are none, so an element with no text is left out of the output.
 */
package com.raltafen.clm.eprescription.v3.adapter;

import ir.creerepresc.v3.EXECUTANTSECREEREPRESCR;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.Arrays;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.common.logging.LogUtils;

public class EXECUTANTSECREEREPRESCRAdapter extends XmlAdapter<EXECUTANTSECREEREPRESCR, EXECUTANTSECREEREPRESCR> {

    private static final Logger LOG = LogUtils.getLogger(EXECUTANTSECREEREPRESCRAdapter.class);

    @Override
    public EXECUTANTSECREEREPRESCR unmarshal(EXECUTANTSECREEREPRESCR value) {
        return value;
    }

    @Override
    public EXECUTANTSECREEREPRESCR marshal(EXECUTANTSECREEREPRESCR value) {
        if (value == null) return null;
        // Only fields declared directly on the runtime class are checked, and only those of type
        // String, so inherited or nested values are ignored. A field that cannot be read counts as
        // blank. Example: fields holding "" and " " give 0, so null is returned.
        long nbFieldsNotEmpty = Arrays.stream(value.getClass().getDeclaredFields())
                .filter(field -> field.getType().equals(String.class)) // Filter only String type field
                .filter(field -> {
                    try {
                        field.setAccessible(true);
                        return StringUtils.isNotBlank((String) field.get(value));
                    } catch (Exception e) {
                        return false;
                    }
                })
                .count();
        LOG.fine(value.getClass().getName() + " -- " + nbFieldsNotEmpty);
        return nbFieldsNotEmpty > 0 ? value : null;
    }
}
