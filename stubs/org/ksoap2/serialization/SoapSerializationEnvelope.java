/*
 * Turns a SoapObject into a SOAP 1.1 request string and reads one result value from the reply.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Replacement for ksoap2: writes the SOAP 1.1 envelope of the request and reads the answer's
 * result value. With dotNet the properties share the method's namespace, as .asmx services want.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    private SoapObject bodyOut;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() {
        return response;
    }

    /**
     * Returns the XML as a String; ksoap2's write instead takes an XmlSerializer.
     */
    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        String open = dotNet ? bodyOut.name + " xmlns=\"" + escape(bodyOut.namespace) + "\""
                : "n0:" + bodyOut.name + " xmlns:n0=\"" + escape(bodyOut.namespace) + "\"";
        xml.append('<').append(open).append('>');
        for (PropertyInfo property : bodyOut.properties) {
            xml.append('<').append(property.name).append('>');
            xml.append(escape(String.valueOf(property.value)));
            xml.append("</").append(property.name).append('>');
        }
        xml.append("</").append(dotNet ? "" : "n0:").append(bodyOut.name).append('>');
        return xml.append("</soap:Body></soap:Envelope>").toString();
    }

    /** Reads the answer: the text of the first element inside the body's response element. */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
        if (body == null) {
            throw new org.xml.sax.SAXException("No SOAP body in the answer");
        }
        Element answer = firstElement(body);
        // A fault throws a plain IOException during parse; ksoap2 stores a SoapFault and throws it
        // from getResponse.
        if (answer != null && "Fault".equals(answer.getLocalName())) {
            throw new IOException("SoapFault - faultcode: '" + text(answer, "faultcode")
                    + "' faultstring: '" + text(answer, "faultstring") + "'");
        }
        Element result = answer == null ? null : firstElement(answer);
        response = result == null ? null : result.getTextContent();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Node n = parent.getElementsByTagName(name).item(0);
        return n == null ? "" : n.getTextContent();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
