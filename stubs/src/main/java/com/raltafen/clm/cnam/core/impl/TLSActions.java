// Stand-in for the insurer client core's list of TLS-secured service actions.
package com.raltafen.clm.cnam.core.impl;

public enum TLSActions {
    EPU_CONSULTER_EPRESCR,
    EPU_ENREGISTER_EPRESCR,
    EPU_RECHERCHER_ORDONANCE_NUMERIQUE
}
