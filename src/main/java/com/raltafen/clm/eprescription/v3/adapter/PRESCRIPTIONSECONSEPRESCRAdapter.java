/*
 * JAXB adapter for PRESCRIPTIONSECONSEPRESCR that is an identity mapping on unmarshal. On marshal
 * it turns an instance without any non-blank String field into null, so no empty element is
 * written. The count is made by reading each declared String field through reflection.
 */
package com.raltafen.clm.eprescription.v3.adapter;

import ir.conseprescr.v3.PRESCRIPTIONSECONSEPRESCR;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.Arrays;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.common.logging.LogUtils;

public class PRESCRIPTIONSECONSEPRESCRAdapter extends XmlAdapter<PRESCRIPTIONSECONSEPRESCR, PRESCRIPTIONSECONSEPRESCR> {
    private static final Logger LOG = LogUtils.getLogger(PRESCRIPTIONSECONSEPRESCR.class);

    @Override
    public PRESCRIPTIONSECONSEPRESCR unmarshal(PRESCRIPTIONSECONSEPRESCR value) {
        return value;
    }

    @Override
    public PRESCRIPTIONSECONSEPRESCR marshal(PRESCRIPTIONSECONSEPRESCR value) {
        if (value == null) return null;
        // Only String fields declared on the runtime class are counted; inherited fields and other
        // types never count. An unreadable field counts as blank. Example: one field "abc" and one
        // null give 1, so the value is kept.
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
