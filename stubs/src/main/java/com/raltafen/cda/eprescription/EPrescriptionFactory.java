// Stand-in for the CDA library's ePrescription document factory (not a CDA renderer).
package com.raltafen.cda.eprescription;

import com.raltafen.cda.core.entity.AdministrativeInfo;
import com.raltafen.cda.eprescription.sections.code2d.Code2DSection;
import com.raltafen.cda.eprescription.sections.dispositifMedicaux.DispositifMedicauxSection;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.PrescriptionMedicamentSection;

public final class EPrescriptionFactory {
    private EPrescriptionFactory() {
    }

    /** A document with an empty administrative info and empty sections. */
    public static EPrescription createEmpty() {
        EPrescription ePrescription = new EPrescription();
        ePrescription.setAdministrativeInfo(new AdministrativeInfo());
        ePrescription.setCode2D(new Code2DSection());
        ePrescription.setDispositifMedicaux(new DispositifMedicauxSection());
        ePrescription.setPrescriptionMedicament(new PrescriptionMedicamentSection());
        return ePrescription;
    }
}
