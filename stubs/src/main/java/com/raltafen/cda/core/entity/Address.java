// Stand-in for the CDA library's patient address entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Address {
    @JacksonXmlProperty(localName = "streetAddressLine")
    private List<String> streetAddressLines = new ArrayList<>();
}
