// Stand-in for the CDA library's medical device entry (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.dispositifMedicaux;

import com.raltafen.cda.core.entity.Code;
import com.raltafen.cda.core.entity.Observation;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.QuantiteProduit;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DispositifMedical {
    private Code.Medical codeDispositifMedical;
    private QuantiteProduit nbrConditionnement;
    private Integer nbrRenouvellement;
    private Double dureeLocation;
    private Boolean isDispense;
    private Observation.Linked isLinkedToALD;
    private Observation.Linked isLinkedToAccidentTravail;
    private Observation.Linked isLinkedToPrevention;
    private Observation.Linked isNonRemboursable;
}
