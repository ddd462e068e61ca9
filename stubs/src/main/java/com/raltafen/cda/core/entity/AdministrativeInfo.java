// Stand-in for the CDA library's document header (administrative info) entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class AdministrativeInfo {
    private Id id;
    private Id setId;
    private Code.Medical confidentialityCode;
    private String languageCode;
    @JacksonXmlProperty(localName = "author")
    private List<Author> authors = new ArrayList<>();
    @JacksonXmlProperty(localName = "doctor")
    private List<Participant> doctors = new ArrayList<>();
    private Patient patient;
    private Authenticator legalAuthenticator;
    @JacksonXmlProperty(localName = "demand")
    private List<Demand> demands = new ArrayList<>();
    private Organization.Custodian custodian;

    public void addDemand(Demand demand) {
        demands.add(demand);
    }
}
