package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Replacement for ksoap2: POSTs the envelope to the service with the SOAPAction header and reads
 * its answer into the envelope. A SOAP fault or an HTTP error throws.
 */
public class HttpTransportSE {
    public boolean debug;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        byte[] request = envelope.write().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        connection.setFixedLengthStreamingMode(request.length);
        OutputStream out = connection.getOutputStream();
        out.write(request);
        out.close();
        int status = connection.getResponseCode();
        try {
            if (status < 400) {
                envelope.parse(connection.getInputStream());
                return;
            }
            InputStream error = connection.getErrorStream();
            try {
                if (error != null) {
                    envelope.parse(error);
                }
            } catch (IOException fault) {
                throw fault;
            } catch (Exception notSoap) {
                // an error page that is not SOAP: the status below tells what happened
            }
            throw new IOException("HTTP request failed, HTTP status: " + status);
        } finally {
            connection.disconnect();
        }
    }
}
