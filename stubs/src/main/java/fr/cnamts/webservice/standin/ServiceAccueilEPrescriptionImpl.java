// Stand-in for the insurer's ePrescription reception service: registers and consults prescriptions held in memory.
package fr.cnamts.webservice.standin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

import fr.cnamts.webservice.ContexteLPS;
import fr.cnamts.webservice.EnteteRequete;
import fr.cnamts.webservice.EnteteSecurite;
import fr.cnamts.webservice.v3.ServiceAccueilEPrescriptionPortType;

import ir.ar_conseprescr.v3.ERREURSEARCONSEPRESCR;
import ir.ar_conseprescr.v3.SEARCONSEPRESCRSEARCONSEPRESCR;
import ir.ar_creereprescr.v3.ARCREEREPRESCRSEARCREEREPRESCR;
import ir.ar_creereprescr.v3.ERREURARCREEREPRESCR;
import ir.ar_creereprescr.v3.PRESCRIPTIONARCREEREPRESCR;
import ir.ar_creereprescr.v3.SEARCREEREPRESCRSEARCREEREPRESCR;
import ir.conseprescr.v3.SECONSEPRESCRSECONSEPRESCR;
import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;
import ir.creerepresc.v3.SECREEREPRESCRSECREEREPRESCR;
import ir.e_prescr_inf.v3.INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.PRESCRIPTIONSEARCONSEPRESCRINFPRESCR;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

class ServiceAccueilEPrescriptionImpl implements ServiceAccueilEPrescriptionPortType {

    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .defaultTimeZone(TimeZone.getDefault())
            .build();

    private final Map<String, StandInServer.Stored> store;

    ServiceAccueilEPrescriptionImpl(Map<String, StandInServer.Stored> store) {
        this.store = store;
    }

    @Override
    public SEARCREEREPRESCRSEARCREEREPRESCR creerEPrescription(SECREEREPRESCRSECREEREPRESCR requete, EnteteRequete enteteRequete,
            ContexteLPS contexteLPS, EnteteSecurite enteteSecurite) {
        SEARCREEREPRESCRSEARCREEREPRESCR reponse = new SEARCREEREPRESCRSEARCREEREPRESCR();
        for (PRESCRIPTIONSECREEREPRESCR prescription : requete.getPRESCRIPTION()) {
            ARCREEREPRESCRSEARCREEREPRESCR ar = new ARCREEREPRESCRSEARCREEREPRESCR();
            PRESCRIPTIONARCREEREPRESCR accuse = new PRESCRIPTIONARCREEREPRESCR();
            accuse.setNumero(prescription.getNumero());
            accuse.setDate(prescription.getDate());
            ar.setPRESCRIPTION(accuse);
            String empreinte = sha256(prescription);
            if (StringUtils.isBlank(prescription.getNumero())) {
                ar.getERREUR().add(erreur("ER_NUM_ABSENT", "num\u00e9ro de prescription absent"));
            } else if (store.putIfAbsent(prescription.getNumero(), new StandInServer.Stored(prescription, requete.getPATIENT())) != null) {
                ar.getERREUR().add(erreur("ER_AMTF_21", "num\u00e9ro d\u00e9j\u00e0 utilis\u00e9 : " + prescription.getNumero()));
            } else {
                ar.setEmpreinteAR(empreinte);
            }
            reponse.getARCREEREPRESCR().add(ar);
        }
        return reponse;
    }

    @Override
    public SEARCONSEPRESCRSEARCONSEPRESCR consulterEPrescription(SECONSEPRESCRSECONSEPRESCR requete, EnteteRequete enteteRequete,
            ContexteLPS contexteLPS, EnteteSecurite enteteSecurite) {
        SEARCONSEPRESCRSEARCONSEPRESCR reponse = new SEARCONSEPRESCRSEARCONSEPRESCR();
        String numero = requete.getPRESCRIPTION() == null ? null : requete.getPRESCRIPTION().getNumero();
        StandInServer.Stored stored = numero == null ? null : store.get(numero);
        if (stored == null) {
            ERREURSEARCONSEPRESCR erreur = new ERREURSEARCONSEPRESCR();
            erreur.setCode("ER_PRESCR_INCONNUE");
            erreur.setLibelle("prescription inconnue : " + numero);
            reponse.getERREUR().add(erreur);
        } else {
            INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR info = new INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR();
            info.setPRESCRIPTION(MAPPER.convertValue(stored.prescription(), PRESCRIPTIONSEARCONSEPRESCRINFPRESCR.class));
            reponse.setINFOPRESCRIPTION(info);
        }
        return reponse;
    }

    private static ERREURARCREEREPRESCR erreur(String code, String libelle) {
        ERREURARCREEREPRESCR erreur = new ERREURARCREEREPRESCR();
        erreur.setCode(code);
        erreur.setLibelle(libelle);
        return erreur;
    }

    /** SHA-256, in hex, of the prescription as received, written as JSON. */
    private static String sha256(PRESCRIPTIONSECREEREPRESCR prescription) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(MAPPER.writeValueAsBytes(prescription)));
        } catch (JsonProcessingException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
