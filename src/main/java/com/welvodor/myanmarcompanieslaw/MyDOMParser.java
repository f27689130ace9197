/*
 * Fetches an RSS-style XML feed from a URL and builds an RSSFeed with one RSSItem per item
 * element, copying known child tags into item fields. It also downloads a URL into a file in the
 * app's files directory. The feed is a field, so a second parseXml call on the same instance
 * appends its items to those of the first.
 */
package com.welvodor.myanmarcompanieslaw;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MyDOMParser {

    /**
     * Shared by every parseXml call on this instance, and the same object is returned each time.
     */
    private RSSFeed _feed = new RSSFeed();
	  
    // No need to start parsing the feed on constructor
    public MyDOMParser() {  
    }
     
    public RSSFeed parseXml(String feedUrl, Context context){
  
    	// If feedUrl is malformed, url stays null and url.openStream throws inside the outer try,
    	// so the feed is returned with no new items.
    	URL url = null;
        try {
            url = new URL(feedUrl); // url of the feed
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    	
	        try {
	        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        	try {
	        		// Turning off external entities stops the parser from loading resources that
	        		// the document references; a parser that rejects these features falls back to
	        		// its defaults.
	        		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        	} catch (ParserConfigurationException e) {
	        		// parser does not support these features
	        	}
	        	DocumentBuilder db = dbf.newDocumentBuilder();
	        	Document doc = db.parse(new InputSource(url.openStream()));	 
	        	doc.getDocumentElement().normalize();
	
	        		NodeList nodes = doc.getElementsByTagName("item");
	
	        		for(int i=0; i<nodes.getLength(); i++){
	
	        			RSSItem item = new RSSItem();
	        			Node node = nodes.item(i);
	        			
	        			NodeList childNodes =  node.getChildNodes();
	        			
	        			int numNodes = childNodes.getLength() ;
	        			// Reads only odd child positions, which assumes each element is preceded
	        			// by a whitespace text node. For children [text, title, text, link, text],
	        			// the length is 5 and j visits 1 and 3, which are the title and link
	        			// elements; tags with no whitespace between them would have every other
	        			// one skipped.
	        			for(int j = 1; j < numNodes; j= j+2) {
	        				String nodeNameAt = childNodes.item(j).getNodeName();
	        				// if there is a tag value, then use it
	        				Node firstChild = childNodes.item(j).getFirstChild();
	        				// Only the first child's value is used; an element whose first child
	        				// is another element has a null value and is ignored.
	        				String nodeValAt = firstChild != null ? firstChild.getNodeValue() : null;
	        				if (null != nodeValAt)
	        				{
		        				if("title".equals(nodeNameAt)) {
		        					item.setTitle(nodeValAt);
		        				} else if("description".equals(nodeNameAt)) {
		        					item.setDescription(nodeValAt);
		        				} else if("image".equals(nodeNameAt)) {
		        					item.setImage(nodeValAt);
		        				} else if ("link".equals(nodeNameAt)) {
		        					item.setLink(nodeValAt);
		        				} else if ("status".equals(nodeNameAt)) {
		        					item.setStatus(nodeValAt);
		        				} else if ("freePro".equals(nodeNameAt)) {
		        					item.setfreePro(nodeValAt);
		        				} else if("pubDate".equals(nodeNameAt)) {
		        					// Removes the literal text " +0000" wherever it appears; other
		        					// offsets are kept unchanged.
		        					String tempvalue = nodeValAt.replace(" +0000", "");
		        					item.setDate(tempvalue);
		        				} else if ("renderFont".equals(nodeNameAt)) {
		        					item.setFont(nodeValAt);
		        				}
			            	}		        				
	        			}
	        			// add the item to the list
	        			_feed.addItem(item);
	        		}
	        } catch (Exception e) {
	            // Any network or parse failure ends the loop; items added before it stay in the
	            // returned feed.
	            e.getMessage();
	        }
        return _feed;
    }

    
    /**
     * Replaces the file named Sound in the app's files directory with the bytes at fileUrl, copied
     * 1024 bytes at a time through an 8 KB buffered stream. Errors are swallowed, so the caller
     * gets no signal of failure.
     */
    public void DownloadFromUrl(String fileUrl, String Sound, Context context) {
    	  try {
    	      File file = new File(context.getFilesDir(),Sound);
    	      if (file.exists())
    	    	  file.delete();
    	      
    	      URL url;
	          url = new URL(fileUrl);
    	
    	  URLConnection conection = url.openConnection();
    	  // This connection only supplies the content length; the copy below opens the URL again
    	  // through url.openStream.
    	  conection.connect();

    	  int lenghtOfFile = conection.getContentLength();

    	  try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
    	       OutputStream output = new FileOutputStream(file.getPath())) {

    	  byte data[] = new byte[1024];
    	  int count;
    	  while ((count = input.read(data)) != -1) {
    	   output.write(data, 0, count);
    	  }

    	  output.flush();
    	  output.close();
    	  input.close();
    	  }
    	  } catch(Exception e) {
    	   e.getMessage();
    	  }
    	 }
	
}
