// Stand-in for the insurer's generated ObjectFactory of the search request schema.
package ir.rechordonum;

public class ObjectFactory {

    public SERECHORDONUMSERECHORDONUM createSERECHORDONUMSERECHORDONUM() {
        return new SERECHORDONUMSERECHORDONUM();
    }
}
