// Stand-in for the regulatory model of a CPS card (the health professional's identity on the card).
package com.raltafen.clm.regulatory.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CPSCard {
    private InfosPS infosPS;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InfosPS {
        private String codeProfessionPS;
        private String codeProfessionPF;
        private String identifiantNational;
        private String nom;
        private String prenom;
    }
}
