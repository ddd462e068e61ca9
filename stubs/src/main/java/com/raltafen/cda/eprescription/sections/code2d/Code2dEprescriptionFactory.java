// Stand-in for the CDA library's 2D code entry factory (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.code2d;

public final class Code2dEprescriptionFactory {
    private Code2dEprescriptionFactory() {
    }

    public static Code2DEprescription create(String text) {
        Code2DEprescription code2D = new Code2DEprescription();
        code2D.setText(text);
        return code2D;
    }
}
