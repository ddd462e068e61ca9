// Stand-in for the CDA library's ePrescription document (not a CDA renderer: it writes its tree as plain XML).
package com.raltafen.cda.eprescription;

import com.raltafen.cda.core.entity.AdministrativeInfo;
import com.raltafen.cda.core.entity.Author;
import com.raltafen.cda.core.entity.Id;
import com.raltafen.cda.core.exception.AdministrativeInfoException;
import com.raltafen.cda.core.exception.CDAException;
import com.raltafen.cda.eprescription.sections.code2d.Code2DSection;
import com.raltafen.cda.eprescription.sections.dispositifMedicaux.DispositifMedicauxSection;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.PrescriptionMedicamentSection;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.fasterxml.jackson.dataformat.xml.ser.ToXmlGenerator;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@Data
@NoArgsConstructor
@JacksonXmlRootElement(localName = "ClinicalDocument")
public class EPrescription {
    private static final XmlMapper MAPPER = XmlMapper.builder()
            .defaultUseWrapper(false)
            .enable(SerializationFeature.INDENT_OUTPUT)
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .enable(ToXmlGenerator.Feature.WRITE_XML_DECLARATION)
            .defaultPropertyInclusion(JsonInclude.Value.construct(JsonInclude.Include.NON_EMPTY, JsonInclude.Include.NON_EMPTY))
            .build();

    private AdministrativeInfo administrativeInfo;
    private String prescriptionSubType;
    private Boolean emergencyPrescription;
    private Boolean homePerformed;
    private Boolean militaryAffection;
    private Code2DSection code2D;
    private DispositifMedicauxSection dispositifMedicaux;
    private PrescriptionMedicamentSection prescriptionMedicament;

    /**
     * The whole document as XML.
     *
     * @throws AdministrativeInfoException when the administrative info lacks the patient's id or the author's id
     * @throws CDAException when the document cannot be written
     */
    @JsonIgnore
    public String getAsString() throws CDAException {
        AdministrativeInfo info = administrativeInfo;
        if (info == null || info.getPatient() == null || info.getPatient().getIds().stream().noneMatch(EPrescription::hasExtension)) {
            throw new AdministrativeInfoException("The administrative info lacks the patient's id");
        }
        Author author = info.getAuthors().isEmpty() ? null : info.getAuthors().getFirst();
        if (author == null || !hasExtension(author.getId())) {
            throw new AdministrativeInfoException("The administrative info lacks the author's id");
        }
        try {
            return MAPPER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new CDAException("The CDA document could not be written: " + e.getMessage(), e);
        }
    }

    private static boolean hasExtension(Id id) {
        return id != null && StringUtils.isNotBlank(id.getExtension());
    }
}
