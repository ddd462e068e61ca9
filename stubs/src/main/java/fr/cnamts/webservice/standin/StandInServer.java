// Stand-in for the insurer's ePrescription servers: publishes both web services with CXF on Jetty, prescriptions kept in memory.
package fr.cnamts.webservice.standin;

import fr.cnamts.webservice.ServiceRechercherOrdonnanceNumeriquePortType;
import fr.cnamts.webservice.v3.ServiceAccueilEPrescriptionPortType;

import ir.creerepresc.v3.PATIENTSECREEREPRESCR;
import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.http_jetty.JettyHTTPServerEngineFactory;

public final class StandInServer {

    /** A registered prescription with the patient of its creation request. */
    record Stored(PRESCRIPTIONSECREEREPRESCR prescription, PATIENTSECREEREPRESCR patient) {
    }

    private final int port;
    private final List<Server> servers;

    private StandInServer(int port, List<Server> servers) {
        this.port = port;
        this.servers = servers;
    }

    /** Publishes both services under http://localhost:port/eprescription, sharing one store keyed by numero. */
    public static StandInServer start(int port) {
        // Each call to start builds a new empty map that both services share, so a prescription
        // created through one service can be found through the other. Nothing created before stop,
        // or by another instance, is kept.
        Map<String, Stored> store = new ConcurrentHashMap<>();
        String base = "http://localhost:" + port + "/eprescription/";
        return new StandInServer(port, List.of(
                publish(ServiceAccueilEPrescriptionPortType.class, new ServiceAccueilEPrescriptionImpl(store),
                        base + "ServiceAccueilEPrescription"),
                publish(ServiceRechercherOrdonnanceNumeriquePortType.class, new ServiceRechercherOrdonnanceNumeriqueImpl(store),
                        base + "ServiceRechercherOrdonnanceNumerique")));
    }

    private static Server publish(Class<?> serviceClass, Object implementation, String address) {
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setServiceClass(serviceClass);
        factory.setServiceBean(implementation);
        factory.setAddress(address);
        return factory.create();
    }

    /** Stops both services and frees the port. */
    public void stop() {
        servers.forEach(Server::destroy);
        JettyHTTPServerEngineFactory.destroyForPort(port);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("http://localhost:" + port + "/eprescription");
        Thread.currentThread().join();
    }
}
