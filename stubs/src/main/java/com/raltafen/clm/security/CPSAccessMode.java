// Stand-in for the security library's card access modes (physical CPS card or Pro Santé Connect).
package com.raltafen.clm.security;

public enum CPSAccessMode {
    CPS,
    PSC
}
