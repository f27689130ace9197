package org.ksoap2;

/**
 * Replacement for the ksoap2 library, which no registry here serves: the SOAP envelope and its
 * version.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
