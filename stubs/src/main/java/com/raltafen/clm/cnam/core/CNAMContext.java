// Stand-in for the insurer client core's per-thread call context (parameters, SOAP logs, CPS card).
package com.raltafen.clm.cnam.core;

import com.raltafen.clm.regulatory.model.CPSCard;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CNAMContext {
    @Setter(lombok.AccessLevel.NONE)
    private final Map<String, String> parameters = new HashMap<>();
    private String logIn;
    private String logOut;
    private CPSCard cpsSessionInfo;

    public void clear() {
        parameters.clear();
        logIn = null;
        logOut = null;
        cpsSessionInfo = null;
    }

    public boolean shouldAnonymizeCxfLogs() {
        return "true".equals(parameters.get("cxf.logs.anonymize"));
    }
}
