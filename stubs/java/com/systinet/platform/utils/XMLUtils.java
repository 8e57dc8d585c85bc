/*
 * Stand-in for the platform's com.systinet.platform.utils.XMLUtils (not to be had here).
 */
package com.systinet.platform.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XMLUtils {

    /** The document serialized, as a stream. */
    public static InputStream domToStream(Document document) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** An xsd:dateTime as a Date. */
    public static Date stringXMLToDate(String dateTime) throws Exception {
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime.trim()).toGregorianCalendar().getTime();
    }
}
