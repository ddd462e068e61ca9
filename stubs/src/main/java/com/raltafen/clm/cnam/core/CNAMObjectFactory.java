// Stand-in for the insurer client core's factory of SOAP header objects.
package com.raltafen.clm.cnam.core;

import fr.cnamts.webservice.ContexteLPS;

import java.util.Map;

public enum CNAMObjectFactory {
    INSTANCE;

    public ContexteLPS createContextLPSv2() {
        Map<String, String> parameters = CNAMContextHolder.currentContext().getParameters();
        ContexteLPS contexte = new ContexteLPS();
        contexte.setNom(parameters.get("lps.nom"));
        contexte.setVersionCommerciale(parameters.get("lps.versionCommerciale"));
        contexte.setIdentifiantFacturation(parameters.get("identifiant.facturation"));
        contexte.setInstance(parameters.get("lps.instance"));
        return contexte;
    }
}
