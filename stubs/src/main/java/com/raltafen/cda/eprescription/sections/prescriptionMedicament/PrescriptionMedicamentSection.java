// Stand-in for the CDA library's prescribed medications section (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.prescriptionMedicament;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PrescriptionMedicamentSection {
    @JacksonXmlProperty(localName = "entry")
    private final List<TraitementPrescrit> entries = new ArrayList<>();

    public void addEntry(TraitementPrescrit entry) {
        entries.add(entry);
    }
}
