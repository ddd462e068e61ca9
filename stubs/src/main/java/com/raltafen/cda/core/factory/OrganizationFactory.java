// Stand-in for the CDA library's organization factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Organization;

public final class OrganizationFactory {
    private OrganizationFactory() {
    }

    public static Organization.Provider createProvider() {
        return new Organization.Provider();
    }

    public static Organization.Custodian createCustodian() {
        return new Organization.Custodian();
    }
}
