/*
 * Parses an RSS-style XML stream the caller already holds into an RSSFeed with one RSSItem per
 * item element, and has the same download helper as MyDOMParser. Unlike MyDOMParser, it reads only
 * title, description, image, link and pubDate, and it also takes an image from the HTML in the
 * description. The feed is a field, so items from repeated parseXml calls on one instance add up.
 */
package com.welvodor.myanmarcompanieslaw;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class OfflineDOMParser {

    private RSSFeed _feed = new RSSFeed();
	
    // No need to start parsing the feed on constructor
    public OfflineDOMParser() {  
    }
     
    /**
     * Any failure, including malformed XML, is swallowed with no message, and the feed is returned
     * with whatever items were added before it.
     */
    public RSSFeed parseXml(InputStream mystream, Context context){
			 
	        try {
	        	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	        	try {
	        		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        	} catch (ParserConfigurationException e) {
	        		// parser does not support these features
	        	}
	        	DocumentBuilder db = dbf.newDocumentBuilder();
			        Document doc = db.parse(new InputSource(mystream));
	        	 doc.getDocumentElement().normalize();
	
	        		NodeList nodes = doc.getElementsByTagName("item");
	
	        		for(int i=0; i<nodes.getLength(); i++){
	
	        			RSSItem item = new RSSItem();
	        			Node node = nodes.item(i);
	        			
	        			NodeList childNodes =  node.getChildNodes();
	        			
	        			int numNodes = childNodes.getLength() ;
	        			// Same odd-index walk as MyDOMParser: positions 1, 3, 5 and so on are
	        			// taken as elements, which assumes whitespace text nodes between tags.
	        			for(int j = 1; j < numNodes; j= j+2) {
	        				String nodeNameAt = childNodes.item(j).getNodeName();
	        				// if there is a tag value, then use it
	        				Node firstChild = childNodes.item(j).getFirstChild();
	        				String nodeValAt = firstChild != null ? firstChild.getNodeValue() : null;
	        				if (null != nodeValAt)
	        				{
		        				if("title".equals(nodeNameAt)) {
		        					item.setTitle(nodeValAt);
		        				} else if("description".equals(nodeNameAt)) {
		        					item.setDescription(nodeValAt);
		        			        // the first image inside the description HTML becomes the item image
		        			        org.jsoup.nodes.Document html = Jsoup.parse(nodeValAt);
		        			        // With no img tag, attr returns an empty string, which still
		        			        // replaces any earlier image. When an item has both
		        			        // description and image, whichever comes later sets the image.
		        			        String bimg = html.select("img").attr("src");
		        					item.setImage(bimg);
		        				} else if("image".equals(nodeNameAt)) {
		        					item.setImage(nodeValAt);
		        				} else if ("link".equals(nodeNameAt)) {
		        					item.setLink(nodeValAt);
		        				} else if("pubDate".equals(nodeNameAt)) {
		        					// Strips the literal " +0000" offset text and leaves other
		        					// offsets unchanged.
		        					String tempvalue = nodeValAt.replace(" +0000", "");
		        					item.setDate(tempvalue);
		        				}  
							}
	        			}
	        			// Added even when no child matched.
	        			_feed.addItem(item);
	        		}
	        } catch (Exception e) {
	       }
	       return _feed;
    }

    
    /**
     * Same as MyDOMParser.DownloadFromUrl: deletes any file named Sound in the files directory,
     * then streams fileUrl into it in 1024-byte chunks. Any error is swallowed.
     */
    public void DownloadFromUrl(String fileUrl, String Sound, Context context) {
    	  try {
    	      File file = new File(context.getFilesDir(),Sound);
    	      if (file.exists())
    	    	  file.delete();
    	      
    	      URL url;
	          url = new URL(fileUrl);
    	
    	  URLConnection conection = url.openConnection();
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
