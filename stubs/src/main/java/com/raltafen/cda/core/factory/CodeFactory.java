// Stand-in for the CDA library's code factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Code;

public final class CodeFactory {
    private CodeFactory() {
    }

    public static Code.Medical createCode(String code, String codeSystem, String displayName) {
        return fill(new Code.Medical(), code, codeSystem, null, displayName);
    }

    public static Code.Medical createCode(String code, String codeSystem, String codeSystemName, String displayName) {
        return fill(new Code.Medical(), code, codeSystem, codeSystemName, displayName);
    }

    public static Code.Medical createTranslation(String code, String codeSystem, String codeSystemName, String displayName) {
        return createCode(code, codeSystem, codeSystemName, displayName);
    }

    public static Code.Medical createConfidentialityCode(String code, String codeSystem, String displayName) {
        return fill(new Code.Medical(), code, codeSystem, "Confidentiality", displayName);
    }

    public static Code.Medical createAdministrativeCodeGender(String code, String codeSystem) {
        return fill(new Code.Medical(), code, codeSystem, "AdministrativeGender", null);
    }

    public static Code.NullFlavor createNullFlavorCode(String nullFlavor) {
        Code.NullFlavor code = new Code.NullFlavor();
        code.setNullFlavor(nullFlavor);
        return code;
    }

    private static <T extends Code.Medical> T fill(T c, String code, String codeSystem, String codeSystemName, String displayName) {
        c.setCode(code);
        c.setCodeSystem(codeSystem);
        c.setCodeSystemName(codeSystemName);
        c.setDisplayName(displayName);
        return c;
    }
}
