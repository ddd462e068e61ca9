/*
 * Checks the two JAXB adapters that return null from marshal when an object's strings are all
 * blank, so that element is left out of the XML, while unmarshal hands the object back unchanged.
 * The first test calls the adapters directly. The second marshals a create request through a real
 * JAXBContext, so it only passes if the adapter is actually applied to the EXECUTANT property.
 */
package com.raltafen.clm.eprescription.v3.adapter;

import static org.junit.jupiter.api.Assertions.*;

import ir.conseprescr.v3.PRESCRIPTIONSECONSEPRESCR;
import ir.creerepresc.v3.EXECUTANTSECREEREPRESCR;
import ir.creerepresc.v3.SECREEREPRESCRSECREEREPRESCR;

import jakarta.xml.bind.JAXBContext;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class AdaptersTest {

    /**
     * Builds an executant whose only set field is the name, so the name alone decides whether the
     * adapter treats it as blank.
     */
    static EXECUTANTSECREEREPRESCR executant(String nom) {
        EXECUTANTSECREEREPRESCR e = new EXECUTANTSECREEREPRESCR();
        e.setNom(nom);
        return e;
    }

    @Test
    void marshalDropsObjectsWithOnlyBlankStrings() {
        EXECUTANTSECREEREPRESCRAdapter executantAdapter = new EXECUTANTSECREEREPRESCRAdapter();
        EXECUTANTSECREEREPRESCR blank = executant(" ");
        EXECUTANTSECREEREPRESCR named = executant("PHARMACIE");
        // A single space counts as blank, so marshal returns null; a named executant comes back as
        // the same instance.
        assertNull(executantAdapter.marshal(blank));
        assertSame(named, executantAdapter.marshal(named));
        assertSame(blank, executantAdapter.unmarshal(blank));

        PRESCRIPTIONSECONSEPRESCRAdapter prescriptionAdapter = new PRESCRIPTIONSECONSEPRESCRAdapter();
        PRESCRIPTIONSECONSEPRESCR empty = new PRESCRIPTIONSECONSEPRESCR();
        PRESCRIPTIONSECONSEPRESCR numbered = new PRESCRIPTIONSECONSEPRESCR();
        numbered.setNumero("0Z8K4Q7R2M00001A2B");
        // An object with no field set is dropped too, while setting the number alone is enough to
        // keep it.
        assertNull(prescriptionAdapter.marshal(empty));
        assertSame(numbered, prescriptionAdapter.marshal(numbered));
        assertSame(empty, prescriptionAdapter.unmarshal(empty));
    }

    /**
     * Marshals a minimal create request holding the given executant and returns the XML text, so
     * the test can search it for the element.
     */
    static String xml(EXECUTANTSECREEREPRESCR executant) throws Exception {
        SECREEREPRESCRSECREEREPRESCR request = new SECREEREPRESCRSECREEREPRESCR();
        request.setVersionNorme("07.00");
        request.setEXECUTANT(executant);
        StringWriter out = new StringWriter();
        JAXBContext.newInstance(SECREEREPRESCRSECREEREPRESCR.class).createMarshaller().marshal(request, out);
        return out.toString();
    }

    @Test
    void jaxbLeavesOutABlankExecutant() throws Exception {
        // The blank executant leaves no EXECUTANT element at all, not an empty one, while the
        // named one appears with its nom child.
        assertFalse(xml(executant(" ")).contains("EXECUTANT"));
        assertTrue(xml(executant("PHARMACIE")).contains("<EXECUTANT><nom>PHARMACIE</nom></EXECUTANT>"));
    }
}
