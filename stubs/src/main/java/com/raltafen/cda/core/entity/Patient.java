// Stand-in for the CDA library's patient entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Patient {
    @JacksonXmlProperty(localName = "id")
    private List<Id> ids = new ArrayList<>();
    private Name name;
    private Code.Medical gender;
    @JacksonXmlProperty(localName = "address")
    private List<Address> addresses = new ArrayList<>();

    public void addAddress(Address address) {
        addresses.add(address);
    }
}
