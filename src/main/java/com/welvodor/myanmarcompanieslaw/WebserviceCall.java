/*
 * Makes a single SOAP 1.1 call with one string parameter named Value and returns the response as
 * text. getConvertedWeight builds the request, and SetEnvelope wraps it and creates the HTTP
 * transport before the call runs. The request, envelope and transport live in fields, so each call
 * replaces the previous ones.
 */
package com.welvodor.myanmarcompanieslaw;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebserviceCall
{
    String namespace = "http://ns.example/";
    /**
     * The webservice.url system property overrides the endpoint when it is set.
     */
    private String url = System.getProperty("webservice.url", "http://api.example/service.asmx");
	String SOAP_ACTION = "http://ns.example/ProcessData2";  
	
	SoapObject request = null;
    HttpTransportSE androidHttpTransport;
    SoapSerializationEnvelope envelope;
    SoapObject objMessages = null;	   
    	
    WebserviceCall(){	
	}		

	protected void SetEnvelope(){
		try {					
			this.envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);		
			// dotNet mode makes ksoap2 encode the body the way ASP.NET services expect.
			this.envelope.dotNet = true;
			this.envelope.setOutputSoapObject(this.request);
			this.androidHttpTransport = new HttpTransportSE(this.url);
			this.androidHttpTransport.debug = true;		    
			
		} catch (Exception e) {
			System.out.println("Soap Exception---->>>" + e.toString());
		}
	}

	/**
	 * Errors are not thrown: any failure returns the exception's toString text in place of a
	 * reply.
	 */
	public String getConvertedWeight(String methodName, String selectedValue) {
		try {
			// The SOAPAction is the namespace joined to the method name, which overwrites the
			// field's initial value.
			SOAP_ACTION = namespace + methodName;
			request = new SoapObject(namespace, methodName);

			PropertyInfo pi1 = new PropertyInfo();
			pi1.setName("Value");
			pi1.setValue(selectedValue);
			pi1.setType(String.class);
			request.addProperty(pi1);
			SetEnvelope();
			try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				return  envelope.getResponse().toString();		
			} catch (Exception e) {
				return  e.toString();				
			}
		} catch (Exception e) {
			return  e.toString();			
		}
	}
}
