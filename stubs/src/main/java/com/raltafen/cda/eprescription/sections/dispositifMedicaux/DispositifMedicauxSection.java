// Stand-in for the CDA library's medical devices section (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.dispositifMedicaux;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DispositifMedicauxSection {
    @JacksonXmlProperty(localName = "entry")
    private final List<DispositifMedical> entries = new ArrayList<>();

    public void addEntry(DispositifMedical entry) {
        entries.add(entry);
    }
}
