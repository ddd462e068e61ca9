// Stand-in for the CDA library's 2D code section (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.code2d;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Code2DSection {
    @JacksonXmlProperty(localName = "entry")
    private final List<Code2DEprescription> entries = new ArrayList<>();

    public void addEntry(Code2DEprescription entry) {
        entries.add(entry);
    }
}
