// Stand-in for the insurer's generated ObjectFactory of the creation request schema.
package ir.creerepresc.v3;

public class ObjectFactory {

    public EXECUTANTSECREEREPRESCR createEXECUTANTSECREEREPRESCR() {
        return new EXECUTANTSECREEREPRESCR();
    }

    public PATIENTSECREEREPRESCR createPATIENTSECREEREPRESCR() {
        return new PATIENTSECREEREPRESCR();
    }

    public PRESCRIPTEURSECREEREPRESCR createPRESCRIPTEURSECREEREPRESCR() {
        return new PRESCRIPTEURSECREEREPRESCR();
    }
}
