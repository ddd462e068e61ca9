// Stand-in for the insurer client core's reader of recorded XML answers (text or file) into JAXB objects.
package com.raltafen.clm.cnam.core.util;

import jakarta.xml.bind.JAXBContext;

import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public final class XmlResponseReader {
    private XmlResponseReader() {
    }

    public static Object readResponse(String location, Class<?> type) throws Exception {
        if (location == null) {
            throw new IllegalArgumentException("No XML answer given");
        }
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        if (location.trim().startsWith("<")) {
            return unmarshal(factory.createXMLStreamReader(new StringReader(location.trim())), type);
        }
        try (InputStream in = Files.newInputStream(Path.of(location))) {
            return unmarshal(factory.createXMLStreamReader(in), type);
        }
    }

    private static Object unmarshal(XMLStreamReader reader, Class<?> type) throws Exception {
        try {
            return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(reader, type).getValue();
        } finally {
            reader.close();
        }
    }
}
