// Stand-in for the insurer client core's date helper.
package com.raltafen.clm.cnam.core.util;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public enum DateUtils {
    INSTANCE;

    private final DatatypeFactory datatypeFactory;

    DateUtils() {
        try {
            datatypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    public XMLGregorianCalendar currentXMLDateTime() {
        return datatypeFactory.newXMLGregorianCalendar(new GregorianCalendar());
    }
}
