// Stand-in for the insurer's digital prescription search service: searches the prescriptions held in memory.
package fr.cnamts.webservice.standin;

import fr.cnamts.webservice.ContexteLPS;
import fr.cnamts.webservice.EnteteRequete;
import fr.cnamts.webservice.EnteteSecurite;
import fr.cnamts.webservice.ServiceRechercherOrdonnanceNumeriquePortType;

import ir.ar_rechordonum.ARRECHORDONUMSEARRECHORDONUM;
import ir.ar_rechordonum.SEARRECHORDONUMSEARRECHORDONUM;
import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;
import ir.rechordonum.SERECHORDONUMSERECHORDONUM;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

import javax.xml.datatype.XMLGregorianCalendar;

class ServiceRechercherOrdonnanceNumeriqueImpl implements ServiceRechercherOrdonnanceNumeriquePortType {

    private static final long ONE_DAY_MS = 86_400_000L;

    private final Map<String, StandInServer.Stored> store;

    ServiceRechercherOrdonnanceNumeriqueImpl(Map<String, StandInServer.Stored> store) {
        this.store = store;
    }

    @Override
    public SEARRECHORDONUMSEARRECHORDONUM rechercherOrdonnanceNumerique(SERECHORDONUMSERECHORDONUM requete, EnteteRequete enteteRequete,
            ContexteLPS contexteLPS, EnteteSecurite enteteSecurite) {
        SEARRECHORDONUMSEARRECHORDONUM reponse = new SEARRECHORDONUMSEARRECHORDONUM();
        store.values().stream()
                .filter(stored -> matches(requete, stored))
                .map(StandInServer.Stored::prescription)
                .sorted(Comparator.comparing(PRESCRIPTIONSECREEREPRESCR::getNumero))
                .forEach(prescription -> {
                    ARRECHORDONUMSEARRECHORDONUM trouvee = new ARRECHORDONUMSEARRECHORDONUM();
                    trouvee.setNumero(prescription.getNumero());
                    trouvee.setDate(prescription.getDate());
                    trouvee.setType(prescription.getType());
                    trouvee.setSousType(prescription.getSousType());
                    reponse.getARRECHORDONUM().add(trouvee);
                });
        return reponse;
    }

    private static boolean matches(SERECHORDONUMSERECHORDONUM requete, StandInServer.Stored stored) {
        PRESCRIPTIONSECREEREPRESCR prescription = stored.prescription();
        return Objects.equals(requete.getTypePrescription(), prescription.getType())
                && (requete.getSousType() == null || requete.getSousType().equals(prescription.getSousType()))
                && (requete.getDateNai() == null
                        || stored.patient() != null && requete.getDateNai().equals(stored.patient().getDateNai()))
                && within(prescription.getDate(), requete.getDatePrescriptionDebut(), requete.getDatePrescriptionFin());
    }

    /** Bounds included; an end bound at midnight (in its own zone or the server's) takes in its whole day. */
    private static boolean within(XMLGregorianCalendar date, XMLGregorianCalendar debut, XMLGregorianCalendar fin) {
        if (debut == null && fin == null) {
            return true;
        }
        if (date == null) {
            return false;
        }
        long instant = millis(date);
        return (debut == null || instant >= millis(debut)) && (fin == null || instant < millis(fin) + (isMidnight(fin) ? ONE_DAY_MS : 1));
    }

    private static long millis(XMLGregorianCalendar date) {
        return date.toGregorianCalendar().getTimeInMillis();
    }

    private static boolean isMidnight(XMLGregorianCalendar date) {
        ZonedDateTime zoned = date.toGregorianCalendar().toZonedDateTime();
        return zoned.toLocalTime().equals(LocalTime.MIDNIGHT)
                || zoned.withZoneSameInstant(ZoneId.systemDefault()).toLocalTime().equals(LocalTime.MIDNIGHT);
    }
}
