/*
 * Spring configuration that registers the four services and the client implementation as beans, so
 * the container fills the client's @Autowired fields. Example and the test get the client from an
 * AnnotationConfigApplicationContext built on this class.
 */
package com.raltafen.clm.eprescription.v3;

import com.raltafen.clm.eprescription.v3.impl.EPrescriptionClientImpl;
import com.raltafen.clm.eprescription.v3.util.ConsulterEprescrService;
import com.raltafen.clm.eprescription.v3.util.CreerEprescrService;
import com.raltafen.clm.eprescription.v3.util.QrCodeService;
import com.raltafen.clm.eprescription.v3.util.RechercherEprescrService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Configuration Spring du client : les services et le client, dont les champs @Autowired sont remplis.
 */
@Configuration
public class EPrescriptionConfiguration {

    /**
     * Beans are singletons by default, so each of these methods runs once per context.
     */
    @Bean
    public CreerEprescrService creerEprescrService() {
        return new CreerEprescrService();
    }

    @Bean
    public ConsulterEprescrService consulterEprescrService() {
        return new ConsulterEprescrService();
    }

    @Bean
    public RechercherEprescrService rechercherEprescrService() {
        return new RechercherEprescrService();
    }

    @Bean
    public QrCodeService qrCodeService() {
        return new QrCodeService();
    }

    @Bean
    public EPrescriptionClient ePrescriptionClient() {
        return new EPrescriptionClientImpl();
    }
}
