// Stand-in for the PKCS#7 encryption tool: CMS EnvelopedData (AES-256-CBC) for the certificate in a PEM file.
package com.raltafen.clm.tools.pkcs7encryptor.service.impl;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

import lombok.extern.log4j.Log4j2;

@Log4j2
public final class EncryptorServiceImpl {
    private static final EncryptorServiceImpl INSTANCE = new EncryptorServiceImpl();

    private EncryptorServiceImpl() {
    }

    public static EncryptorServiceImpl getInstance() {
        return INSTANCE;
    }

    public String encryptBase64Content(String clairBase64, String keyPlaceHolder) throws Exception {
        if (clairBase64 == null || keyPlaceHolder == null) {
            throw new IllegalArgumentException("Contenu ou certificat absent");
        }
        byte[] clair = Base64.getDecoder().decode(clairBase64.replaceAll("\\s", ""));
        X509Certificate certificate;
        try (InputStream in = Files.newInputStream(Path.of(keyPlaceHolder.trim()))) {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
        generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(certificate));
        CMSEnvelopedData enveloped = generator.generate(new CMSProcessableByteArray(clair),
                new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).build());
        log.debug("{} bytes encrypted for {}", clair.length, certificate.getSubjectX500Principal());
        return Base64.getEncoder().encodeToString(enveloped.getEncoded());
    }
}
