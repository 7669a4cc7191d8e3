/*
 * Checks incoming REST requests before resource matching and rejects those whose query parameter
 * values or body contain characters from a configured regular expression. The check runs only when
 * securityEnableMode is "1" and only for URL paths listed in validateURLs.json with isValCmd true.
 * On the first check, that JSON file is loaded into two static maps: URL path to URLInformation,
 * and URL path to a per-URL filter. A per-URL filter overrides the global filter. A rejected
 * request is aborted with HTTP 400 and a JSON body whose status is "411". Two report download
 * paths always bypass the check.
 */
package pac1.Bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.message.internal.ReaderWriter;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.acl.dto.URLInformation;

@Provider
@PreMatching
public class DDRApplicationFilter implements ContainerRequestFilter 
{
	@Context 
	ServletContext context;
	@Context
	HttpServletRequest requestContext;
	private static String className = "DDRApplicationFilter";
	
	/**
	 * Regex character class used when the JSON file gives no globalFilter; it matches any one of $
	 * | ; & > < ! and the backtick.
	 */
	private static String cmdFilters =  "[$|;&$><\\!\\`]";
	private static String defaultFilters =  "[$|;&$><\\!\\`]";
	
	/**
	 * Written only after customFilterMap is assigned. Because this field is volatile, a thread
	 * that reads it as non-null also sees the filter map that was loaded with it.
	 */
	static volatile HashMap<String, URLInformation> urlInfoMap = null;
	static HashMap<String, String> customFilterMap = null;
	/**
	 * Read once for each filter instance when the instance is created; any value other than "1"
	 * lets every request through.
	 */
	public String securityEnableMode = Config.getIntValue("securityEnableMode", "0");
	
	@Override
	public void filter(ContainerRequestContext requestContext) throws IOException 
	{
		requestContext.getUriInfo().getBaseUri();
		String url = requestContext.getUriInfo().getRequestUri().getPath();
		
	  // Substring match anywhere in the path, so any path containing either text is let through
	  // unchecked.
	  if(url.indexOf("ddr/downloadAngularReport") != -1  || url.indexOf("ddr/methodTimingReport") != -1)
	  {
	    //for downloading DD reports not validating the URL
	    return;
	  }
	  
		MultivaluedMap<String, String> queryParameters = requestContext.getUriInfo().getQueryParameters();
		
    if(securityEnableMode.equals("1"))
    {
      if(validateURLForCmd(url, queryParameters, requestContext))
      {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("status", "411");
        map.put("msg", "Invalid Arguments");
        Response response = Response.status(Response.Status.BAD_REQUEST).entity(JSONObject.toJSONString(map)).build();
        requestContext.abortWith(response);
        return;
      }
    }
	}
	
	/**
	 * Returns true when the request should be rejected: a listed, command-checked URL whose
	 * parameters or body match the active pattern, or any exception during the check.
	 */
	public boolean validateURLForCmd(String url, MultivaluedMap<String, String> queryParameters, ContainerRequestContext requestContext)
	{
	  try
	  {
	    
	    // Loading happens only while urlInfoMap is null. Once it is set, even to an empty map, the
	    // file is not read again.
	    if(null == urlInfoMap)
	    {
        HashMap<String, URLInformation> loadedUrlInfoMap = new HashMap<String, URLInformation>();
        HashMap<String, String> loadedFilterMap = new HashMap<String, String>();
        if(null != customFilterMap)
          loadedFilterMap.putAll(customFilterMap);
        
        // If the file is absent, both maps are published empty, so no URL is checked from then on.
        File f = new File(Config.getWorkPath() + "/webapps/sys/validateURLs.json");
        if(f.exists() && !(f.isDirectory())) 
        {
          JSONObject jsonObject;
          try (FileReader reader = new FileReader(f))
          {
            jsonObject = (JSONObject)new JSONParser().parse(reader);
          }
          // globalFilter replaces the built-in pattern for every URL that has no filter of its
          // own.
          if(null != jsonObject.get("globalFilter"))
            cmdFilters = jsonObject.get("globalFilter").toString();
          
          defaultFilters = cmdFilters;
          // When the file exists, its urlList array is required. If it is missing, the iterator
          // call throws, the request is rejected, and urlInfoMap stays null, so the next request
          // tries loading again.
          JSONArray jArr = (JSONArray) jsonObject.get("urlList");
          String urlReg = null;
          JSONObject elem = null;
          Iterator i = jArr.iterator();
          while (i.hasNext()) 
          {
            elem = (JSONObject) i.next();
            urlReg = (String) elem.get("url");
            // Entries without a url, or whose url is the text "null", are skipped.
            if(null != urlReg && !urlReg.equals("null"))
            {
              URLInformation urlInfo = new URLInformation();
              String url1 = urlReg.toString();
              
              // A per-URL filter is recorded only when isValCmd is present. isValCmd must be a
              // JSON boolean, because the cast to Boolean fails on any other type.
              if(null != elem.get("isValCmd"))
              {
                urlInfo.setCmdURLVal((Boolean)elem.get("isValCmd"));
                
                String filters = (String)elem.get("filters");
                if(null != filters && !filters.equals("null"))
                {
                  loadedFilterMap.put(url1, filters.toString());
                }
              }

              loadedUrlInfoMap.put(url1, urlInfo);
            }
          }
        }
        customFilterMap = loadedFilterMap;
        urlInfoMap = loadedUrlInfoMap;
	    }
      
	    // Lookup is by exact request path, with no pattern matching of URLs.
	    if(null != urlInfoMap && null != urlInfoMap.get(url))
      {
        URLInformation urlInfo = urlInfoMap.get(url);
        String activeFilters = defaultFilters;
        HashMap<String, String> filterMap = customFilterMap;
        if(null != filterMap)
        {
          String filter = filterMap.get(url);
          // An empty per-URL filter falls back to the global pattern.
          if(null != filter && !filter.equals(""))
          {
            activeFilters = filter;
          }
        }
        if(urlInfo.isCmdURLVal())
        {
          System.out.println("cmdFilters = " + activeFilters);
          Pattern pattern = Pattern.compile(activeFilters);
          // Matches against the text form of all value lists, such as "[[a], [b;c]]". Parameter
          // names are not checked, and the surrounding brackets, commas and spaces are part of the
          // text being searched.
          boolean isSplChar = pattern.matcher(queryParameters.values().toString()).find();
          if(!isSplChar)
          {
              // The body is read only when the parameters were clean; the trim removes the newline
              // that getEntityBody appends.
              String formParamBody = getEntityBody(requestContext).trim();
              if(!(formParamBody.equals("")))
              {
                isSplChar = pattern.matcher(formParamBody).find();
              }
          }

          Log.debugLogAlways(className, "validateURLForCmd", "", "", "is Special character are present in query param or body = " + isSplChar + ".\nURL = " + url + "\nFilter = " + activeFilters);
          return isSplChar;
        }
      }
	  }
	  catch (Exception e) 
    {
      // Any failure while loading or checking results in the request being rejected.
      e.printStackTrace();
      return true;
    }
	  return false;
	}
	
  /**
   * Reads the whole request body, then puts a new stream over the same bytes back on the request,
   * so the resource method can still read the body. The bytes are decoded with the platform
   * default charset and returned with a newline appended. On IOException it returns "".
   */
  private static String getEntityBody(ContainerRequestContext requestContext)
  {
    String body = "";
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    InputStream inStream=requestContext.getEntityStream();
    StringBuilder builder = new StringBuilder();

    try
    {
      ReaderWriter.writeTo(inStream, baos);
      byte[] requestEntity = baos.toByteArray();

      if (requestEntity.length == 0) 
      {
        builder.append("").append("\n");
      } 
      else 
      {
        builder.append(new String(requestEntity)).append("\n");
      }
      
      inStream = new ByteArrayInputStream(requestEntity);
      requestContext.setEntityStream(inStream);
      body = builder.toString();
      
    } 
    
    catch (IOException ex) 
    {
      ex.printStackTrace();
    }
    
    return body;
  }
}
