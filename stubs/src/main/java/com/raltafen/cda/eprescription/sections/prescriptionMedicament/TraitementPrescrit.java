// Stand-in for the CDA library's prescribed treatment entry (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.prescriptionMedicament;

import com.raltafen.cda.core.entity.Consumable;
import com.raltafen.cda.core.entity.Id;
import com.raltafen.cda.core.entity.Observation;
import com.raltafen.cda.core.entity.Posology;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TraitementPrescrit {
    private Id id;
    @JacksonXmlProperty(localName = "templateId")
    private List<String> templateIds = new ArrayList<>();
    private Consumable consumable;
    private Posology posology;
    private Observation.Linked isLinkedToALD;
    private Observation.Linked isLinkedToAccidentTravail;
    private Observation.Linked isLinkedToPrevention;
    private Observation.Linked isNonRemboursable;
    private Observation.Linked isHorsAMM;
    private Substitution substitution;

    public void addTemplateId(String templateId) {
        templateIds.add(templateId);
    }
}
