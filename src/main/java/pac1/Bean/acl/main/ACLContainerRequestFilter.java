/*
 * Screens every JAX-RS request to the dashboard before resource matching, and either lets it
 * through, rewrites its URI or aborts it with a JSON error body. filter runs a fixed chain of
 * steps: special-character screening through validateURLForCmd, then login handling that stamps a
 * new product key onto the URI, then a bypass list and REST token checks. After that it extracts
 * the product key from a header, the query or the body, and checks the session against
 * UserSessionInfo held in the /DashboardServer servlet context. validateURLs.json and
 * BypassURLs.json are read lazily and cached in fields once loaded. Any exception inside filter
 * ends in a 401.
 */
package pac1.Bean.acl.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.apache.commons.io.IOUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Base64;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.acl.dto.URLInformation;
import pac1.Bean.acl.dto.UniqueUserInfo;
import pac1.Bean.acl.dto.UserSessionInfo;

/**
 * Pre-matching lets filter change the request URI with setRequestUri before JAX-RS picks a
 * resource, and the login branch relies on that.
 */
@Provider
@PreMatching
public class ACLContainerRequestFilter implements ContainerRequestFilter
{
	@Context
	ServletContext context;
	
	@Context
	HttpServletRequest requestContext;
	
	private static String className = "ACLContainerRequestFilter";
	/**
	 * Default regex, a character class of shell metacharacters such as ;, |, &, <, >, !, backtick
	 * and $. It is replaced when validateURLs.json has a globalFilter, and a URL's own filters
	 * override it.
	 */
	private static String cmdFilters = "[$|;&$><\\!\\`]";
	
	/**
	 * Maps an exact request path to its screening settings and is built once by validateURLForCmd.
	 * An empty map is stored when the file is absent, so the file is not read again.
	 */
	static volatile HashMap<String, URLInformation> urlInfoMap = null;
	/**
	 * Exact paths that skip every auth check, read from BypassURLs.json. The field stays null, and
	 * the read is retried on each request, while the file is missing.
	 */
	private ArrayList<String> urlListToSkip = null;
	/**
	 * Holds the config value securityEnableMode, default "0"; "1" makes the login branch store the
	 * client IP Base64-encoded inside the product key.
	 */
	private String securityMode = null;
	
	/**
	 * Returning without abortWith lets the request continue. Each rejection calls abortWith with a
	 * JSON body whose status field carries a code, mostly "117" with a 401.
	 */
	public void filter(ContainerRequestContext ctx) throws IOException
	{
		try
		{
			if(context == null)
				return;
			
			// Session state lives in the /DashboardServer application's context, so lookups and
			// writes go there; the injected field is overwritten with that context.
			context = context.getContext("/DashboardServer");
			
			URI baseUri = ctx.getUriInfo().getBaseUri();
			URI uri = ctx.getUriInfo().getRequestUri();
			String path = uri.getPath();
			boolean isResonseFromLogin = false;
			//Handled request for Multi DataCenter
			boolean isMultiDC = false;
			//Handled request for Account Domain for SAAS (a sign-in step of the dashboard server)
			boolean isRequestFrmAccountDomain = false;
			//Handled request for SAML Group List (a sign-in step of the dashboard server)
			boolean samlGroupList = false;
			MultivaluedMap<String, String> queryParams = ctx.getUriInfo().getQueryParameters();
			
			// command line filter validation
			if (validateURLForCmd(path, queryParams, ctx)){
				// A true result means a special character was found or the screening threw; the
				// reply is a 400 with status "411" in the body.
				HashMap<String, String> errorMap = new HashMap<String, String>();
				errorMap.put("status", "411");
				errorMap.put("msg", "Invalid Arguments");
				ctx.abortWith(Response.status(Response.Status.BAD_REQUEST).entity(JSONObject.toJSONString(errorMap)).build());
				return;
			}
			
			String productKey = null;
			// Read on first need and kept for later requests on this filter instance.
			if(securityMode == null)
			securityMode = Config.getIntValue("securityEnableMode", "0");
			
			List<String> isMultiDCStr = queryParams.get("isMultiDC");
			if (isMultiDCStr != null)
			{
				String tempMultiDC = isMultiDCStr.get(0);
				if ( tempMultiDC != null)
				{
					// Any value other than "true", ignoring case, parses as false.
					isMultiDC = new Boolean(queryParams.getFirst("isMultiDC"));
				}
			}
			
			List<String> isResponseFromLoginStr = queryParams.get("isRequestFrmLogin");
			if (isResponseFromLoginStr != null)
			{
				String tempIsResponseFromLogin = isResponseFromLoginStr.get(0);
				if ( tempIsResponseFromLogin != null)
				{
					// The flag is honoured only together with a session/login path, so the login
					// branch below is reached only for such paths.
					isResonseFromLogin = new Boolean(queryParams.getFirst("isRequestFrmLogin")) && path.contains("session/login");
				}
			}
			
			List<String> isRequestFrmAccountDomainStr = queryParams.get("requestForAccountDomain");
			if (isRequestFrmAccountDomainStr != null)
			{
				String tempIsRequestFromAccountDomain= isRequestFrmAccountDomainStr.get(0);
				if ( tempIsRequestFromAccountDomain != null)
				{
					isRequestFrmAccountDomain = new Boolean(queryParams.getFirst("requestForAccountDomain")) && path.startsWith("/DashboardServer/");
				}
			}
			
			List<String> samlGroupListStr = queryParams.get("samlGroupList");
			if (samlGroupListStr != null)
			{
				String tempsamlGroupList= samlGroupListStr.get(0);
				if ( tempsamlGroupList != null )
				{
					samlGroupList = new Boolean(queryParams.getFirst("samlGroupList")) && path.startsWith("/DashboardServer/");
				}
			}
			
			// A login's product key comes from the JSON body field productKey, falling back to pk.
			if(path.contains("session/login") )
			{
				isResonseFromLogin = true;
				productKey = getProductKeyFromRequestBody(ctx);
			}

			String appendingUri = null;
			
			if(isResonseFromLogin)//Login request added new product key
			{
				List<String> sessionInfoList = queryParams.get("ipPort");
				String sessionInfoListStr = null;
				if(sessionInfoList != null)
				{
					sessionInfoListStr = sessionInfoList.get(0);
				}
				
				// The new key is productKey:clientIp:timestamp, for example "u1:<ip>:<MM-dd-yyyy
				// HH-mm-ss.SSS>". The timestamp pattern has no colons, so split(":") later keeps
				// it as one field, and a body without a key gives the literal "null" as the first
				// field.
				String productkeyTimeStamp= ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), 
        				"MM-dd-yyyy HH-mm-ss.SSS", TimeZone.getDefault());
				if(securityMode != null && securityMode.length() > 0 && securityMode.equals ("1"))
				{
					String encodeClientIP = Base64.encodeBytes(ACLPrivileges.getClientIpAddr(requestContext).getBytes("UTF-8"));
					
					productkeyTimeStamp = productKey + ":" + encodeClientIP +":"+productkeyTimeStamp;
				}else
					productkeyTimeStamp = productKey + ":" + ACLPrivileges.getClientIpAddr(requestContext) +":"+productkeyTimeStamp;
				
				// For multi-datacenter logins, the ipPort query value and the MULTI_DC suffix are
				// appended.
				if(isMultiDC)
				productkeyTimeStamp = productkeyTimeStamp +":"+sessionInfoListStr + UserSessionHandler.MULTI_DC;
				
				appendingUri = "newProductKey=" + productkeyTimeStamp;
				
				// The login request is not authenticated here. It continues with newProductKey
				// added to its query, so ?a=1 becomes ?a=1&newProductKey=..., which takes effect
				// only because the filter is pre-matching.
				URI uri1 = appendUri(uri, appendingUri);
				ctx.setRequestUri(uri1);
				return;
			}
			
			if(urlListToSkip == null)
			{
				// Gson reads a JSON array of path strings into an ArrayList.
				File file = new File(Config.getWorkPath() +"/webapps/sys/BypassURLs.json");
				if (file.exists() && file.isDirectory() == false)
				{
					Gson gson = new Gson();
					try (FileReader reader = new FileReader(file))
					{
						urlListToSkip =  gson.fromJson(reader, ArrayList.class);
					}
					if(ModuleDebugLevel.commonLogs > 1) Log.debugLogAlways(className, "filter", "", "", "url list from file" + urlListToSkip.toString());
				}
			}
			
			
			// The list is matched exactly against the full path, while the scenarios route is
			// matched as a substring.
			if ((urlListToSkip != null && urlListToSkip.contains(path)) || path.contains("/DashboardServer/v2/nethavoc/v1/scenarios"))
			{
				if(ModuleDebugLevel.commonLogs > 1)
				Log.debugLogAlways(className, "filter", "", "", "url is skipped to match" + path);
				return;
			}
			
			if(securityMode == null)
				securityMode = Config.getIntValue("securityEnableMode", "0");

			if(ModuleDebugLevel.commonLogs > 1) Log.debugLogAlways(className, "filter", "", "", "Request urlString++++: " + path + ", productKey: " + productKey);
			
			//check request for new rest api token verification
			String cavTokenStr = RestAPITokenValidation.extractCavToken(requestContext, ctx, queryParams);
			boolean isBodyToken = RestAPITokenValidation.isCavTokenFromBody(requestContext, ctx, queryParams);
			if(ModuleDebugLevel.commonLogs > 1)
			{
				Log.debugLogAlways(className, "filter", "", "", "V2 Request url: " + path);
				Log.debugLogAlways(className, "filter", "", "", "V2 Request cavToken: " + cavTokenStr + ", isBodyToken: " + isBodyToken);
			}
			// A present token decides the request on its own. decryptgeneratedToken returns 0 when
			// the token is valid, and any other code is sent back with its message as a 401;
			// session checks are skipped either way.
			if(cavTokenStr != null && !cavTokenStr.isEmpty())
			{
				int isTokenValid = RestAPITokenValidation.decryptgeneratedToken(cavTokenStr, isBodyToken);
				if(isTokenValid != 0)
				{
					String errMsg = RestAPITokenValidation.getErrorMessageForToken(isTokenValid);
					if(ModuleDebugLevel.commonLogs > 1)
					Log.debugLogAlways(className, "filter", "", "", "V2 Token is not valid, Reason: " + errMsg);
					Map<String,Object> errorMap = new HashMap<String, Object>();
					Map<String,Object> statusMsgMap = new HashMap<String, Object>();
					statusMsgMap.put("code", isTokenValid);
					statusMsgMap.put("msg", errMsg);
					errorMap.put("status", statusMsgMap);
					ctx.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity(JSONObject.toJSONString(errorMap)).build());
				}
				if(ModuleDebugLevel.commonLogs > 1)
					Log.debugLogAlways(className, "filter", "", "", "V2 Token is valid, isTokenValid: " + isTokenValid);
				return;
			}
			
			if (productKey == null)
			{
			  // Any internalProductKey query parameter, whatever its value, lets the request
			  // through with no further checks.
			  if(queryParams.get("internalProductKey") != null)
				return;
			  
				// Key sources in order: the Base64 header cctx holding JSON with pk, then the JSON
				// body for account-domain requests, then query parameters or the body.
				String cctx = requestContext.getHeader("cctx");
				if(ModuleDebugLevel.commonLogs > 1) Log.debugLogAlways(className, "filter", "", "", "V2 Request headerCctx: " + cctx);
				if(cctx != null)
				{
					cctx = new String(java.util.Base64.getDecoder().decode(cctx));
				
					if(ModuleDebugLevel.commonLogs > 1) Log.debugLogAlways(className, "filter", "", "", "V2 Request cctx: " + cctx);
					productKey = getTokenFromCctx(cctx);
				}
				else if(isRequestFrmAccountDomain)
					productKey = getProductKeyFromRequestBody(ctx);
				else
					productKey = getProductKeyfromReuest(queryParams, ctx);
				
				if(productKey == null)
				{
					Log.errorLog(className, "filter", "", "", "V2 not get any productKey and token for Authorizaion for the url "+ path);
					// A logout without a key is let through; other paths get a 401 and then leave
					// at the null check below.
					if (path.contains("v2/acl/session/logout"))
					{
						return;
					}
					Map<String,Object> errorMap = new HashMap<String, Object>();
					errorMap.put("status", "117");
					ctx.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity(JSONObject.toJSONString(errorMap)).build());
				}
			}
			
		
			//Avoid the request which is not authorized..
			if(productKey == null)
			{
				return;
			}
			
			String[] productKeyARRAY = null;
			// Field 3 of the colon-split key is compared with this server's host.port further
			// down; keys with fewer than four fields skip that step.
			productKeyARRAY = productKey.split(":");
			
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);
			UserSessionInfo userSessionList = userSessionHandler.fetchUserSessionInfoFromContext();

			// A null result is replaced by an empty object whose map is null, so the check after
			// registration rejects the key.
			if(userSessionList == null)
			{
				Log.errorLog(className, "filter", "", "", "userSessionList object is null. Creating New.");
				userSessionList = new UserSessionInfo();
			} 
			
			if(ModuleDebugLevel.commonLogs > 2)
			Log.debugLogAlways(className, "filter", "", "", "userSessionList =" + userSessionList);
			
			String hostNamePort = null;
			// The port comes from netstorm.execution.mdc.port, defaulting to the request's port.
			// getPort gives -1 when the URI has none, and that is mapped to 80; for example, host
			// dash with port 8443 gives "dash.8443".
			int remoteManagerServerPort = Integer.parseInt(Config.getIntValue("netstorm.execution.mdc.port", baseUri.getPort() + ""));
			if (remoteManagerServerPort == -1)//this check is for having undefined port
				hostNamePort = baseUri.getHost() + ".80";
			else
				hostNamePort = baseUri.getHost() + "." + remoteManagerServerPort;

			
			// A user already marked for deletion is removed and rejected
			if(userSessionList != null && userSessionList.getHmUniqueUserInfo() != null && userSessionList.getHmUniqueUserInfo().get(productKey) != null)
			{
				if(userSessionList.getHmUniqueUserInfo().get(productKey).isMarkedDel())
				{
					userSessionList.getHmUniqueUserInfo().remove(productKey);
					// Writing the map back as JSON to the userSessionInfo attribute makes the
					// removal visible to later requests; a logout is still let through.
					context.setAttribute("userSessionInfo", new Gson().toJson(userSessionList));
					Log.errorLog(className, "filter", "", "", "user already marked for the url = "+ path);
					if (path.contains("v2/acl/session/logout"))
					{
						return;
					}
					// User must be auhtorized before that
					Map<String,Object> errorMap = new HashMap<String, Object>();
					errorMap.put("status", "117");
					ctx.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity(JSONObject.toJSONString(errorMap)).build());
					return;
				}
			}
			
			boolean markedForDeletion = false;
			if(userSessionList != null)
			{
				ConcurrentHashMap<String, UniqueUserInfo> hmUniqueUserInfoTemp = userSessionList.getHmUniqueUserInfo();
				if(hmUniqueUserInfoTemp != null)
				{
					// Looks for the entry keyed by productKey with a non-empty name; once any such
					// entry is flagged, markedForDeletion stays true.
					for(Map.Entry<String, UniqueUserInfo> seo: hmUniqueUserInfoTemp.entrySet())
					{
						UniqueUserInfo valObj = seo.getValue();

						String user = valObj.getName();

						if(user != null && !user.equals("") && seo.getKey().equals(productKey))
						{
							if (markedForDeletion == false)
								markedForDeletion = valObj.isMarkedDel();
						}
					}
				}
			}

			// Now modifying the last access time of the current user on every request.
			userSessionHandler.updateLastAccessTimeFlag(path);

			// Validity is read after the access time is updated, and a deletion flag from the scan
			// above forces it to false.
			boolean isValidReq = userSessionHandler.isValidSession();
			
			if(ModuleDebugLevel.commonLogs > 1) Log.debugLogAlways(className, "filter", "", "", "isValidReq = " + isValidReq + "for the url " + path);
			
			if(markedForDeletion)
				isValidReq = !markedForDeletion;
			
			// Only invalid sessions whose key names another host.port try registration. A 200 lets
			// the request through, and any other outcome falls through to the checks below.
			if(!isValidReq && productKeyARRAY.length > 3 && !productKeyARRAY[3].equals(hostNamePort))
			{
				// Product key belongs to another host/port, so register the session with this server
				String urlToAuthenticate = null;
				 // The registration URL keeps this request's scheme and host and uses the MDC
				 // port, or 80 when the port is undefined; the key is URL-encoded as a query
				 // value.
				 String prefix = "http://";
			      if(baseUri.toString().startsWith("https"))
			        prefix = "https://";
			      if (remoteManagerServerPort == -1)
			          urlToAuthenticate = prefix + baseUri.getHost() + ":" + 80;
			        else
			          urlToAuthenticate = prefix + baseUri.getHost() + ":" + remoteManagerServerPort;
			
				String url_string = urlToAuthenticate+"/DashboardServer/acl/user/registerUserSessionInfo?productKey="+URLEncoder.encode(productKey);
				
				URL urlObj = new URL(url_string);
				HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Accept", "application/json");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setDoOutput(true);
				
				try
				{
					int resCode = connection.getResponseCode();
					if(resCode == HttpURLConnection.HTTP_OK)
						{
							return;
						}
						Log.errorLog(className, "getUserValidate", "", "", "Exception :- Failed : HTTP error code : " + connection.getResponseCode());
						
				}	catch (Exception e) 
				{
					Log.errorLog(className, "getUserValidate", "", "", "Exception :- Failed to check connection " + e.getMessage());
				}
				finally
				{
					// Disconnect runs whether the call succeeded, failed or returned early.
					connection.disconnect();
				}
			}
			
			// With no stored entry for the key, only account-domain and SAML group-list requests
			// pass, since those come before a session is registered; logout also passes and
			// everything else gets a 401. Otherwise an invalid session is rejected only when the
			// key lacks the MULTI_DC suffix, so multi-datacenter keys continue even when invalid.
			if (userSessionList == null || userSessionList.getHmUniqueUserInfo()== null || userSessionList.getHmUniqueUserInfo().get(productKey) == null)
			{ 
				if(isRequestFrmAccountDomain)
				{
					Log.debugLogAlways(className, "filter", "", "byPassing request for getting saas account domain for SAAS when securityEnable mode is enabled", "url ");
					return;
				}
				
				if(samlGroupList) 
				{
					Log.debugLogAlways(className, "filter", "", "by Passing request for saml group check before their session is registered", null); 
					return;
				}
				
				// User must be auhtorized before that
				Log.errorLog(className, "filter", "", "", "userSessionList is null for the url = "+ path);
				if (path.contains("v2/acl/session/logout"))
				{
					return;
				}
				Map<String,Object> errorMap = new HashMap<String, Object>();
				errorMap.put("status", "117");
				ctx.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity(JSONObject.toJSONString(errorMap)).build());
				return;
			}
			else if(!isValidReq && !productKey.endsWith(UserSessionHandler.MULTI_DC))
			{
				// User must be auhtorized before that
				Log.errorLog(className, "filter", "", "", "session is not valid and product ket not ended with :MDC for the url = "+ path);
				if (path.contains("v2/acl/session/logout"))
				{
					return;
				}
				Map<String,Object> errorMap = new HashMap<String, Object>();
				errorMap.put("status", "117");
				ctx.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity(JSONObject.toJSONString(errorMap)).build());
				return;
			}

		}
		catch(Exception e)
		{
			// Any exception, including config, parsing or connection errors, ends in a 401 with
			// status "117".
			Log.stackTraceLog(className, "filter", "", "", "Exception - ", e);
			Map<String,Object> errorMap = new HashMap<String, Object>();
			errorMap.put("status", "117");
			ctx.abortWith(Response.status(Response.Status.UNAUTHORIZED).entity(JSONObject.toJSONString(errorMap)).build());
		}
	}
	
	/**
	 * Parses the decoded header as JSON and returns its pk string. Non-JSON text, a non-object, or
	 * a pk that is missing, empty or not a string all give null, with the cast failures caught
	 * below.
	 */
	private String getTokenFromCctx(String cctx)
	{
		try
		{
			JSONObject jsonPayload = (JSONObject) JSONValue.parse(cctx);
			if(jsonPayload == null)
				return null;
			
			String pkObj = (String)jsonPayload.get("pk");
			if(pkObj == null || pkObj.isEmpty())
			{
				return null;
			}
			
			return pkObj.toString();
		}catch(Exception e)
		{
			Log.stackTraceLog(className, "getTokenFromCctx", "", "", "Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Lookup order is the query parameters productKey, productkey and pk (first value, non-empty),
	 * then the body's cctx.pk, then tsdbCtx.cctx.pk. For example, ?productkey=&pk=k2 returns k2
	 * because the empty productkey is skipped.
	 */
	private String getProductKeyfromReuest(MultivaluedMap<String, String> queryParams, ContainerRequestContext ctx)
	{
		try
		{
			String productKey = null;
			List<String> productKeyList = queryParams.get("productKey");
			List<String> productkeyList = queryParams.get("productkey");
			List<String> pkList = queryParams.get("pk");
			
			if(productKeyList != null && productKeyList.get(0) != null && !productKeyList.get(0).isEmpty())
			{
				productKey = productKeyList.get(0);
				return productKey;
			}

			if(productkeyList != null && productkeyList.get(0) != null && !productkeyList.get(0).isEmpty())
			{
				productKey = productkeyList.get(0);
				return productKey;
			}
			
			if(pkList != null && pkList.get(0) != null && !pkList.get(0).isEmpty())
			{
				productKey = pkList.get(0);
				return productKey;
			}
			
			if(RestAPITokenValidation.getEntityBody(ctx).isEmpty())
				return null;
			String payload = RestAPITokenValidation.getEntityBody(ctx);
			
			if(ModuleDebugLevel.commonLogs > 1)
				Log.debugLogAlways(className, "getProductKeyfromReuest", "", "", "req playload for get product key: " + (JSONObject) JSONValue.parse(payload));
			JSONObject jsonPayload = (JSONObject) JSONValue.parse(payload);
			if(jsonPayload == null)
				return null;

			// A cctx object without pk returns null without consulting tsdbCtx; a non-object value
			// throws ClassCastException and the catch returns null.
			JSONObject cctxObj = (JSONObject) jsonPayload.get("cctx");
			
			if(cctxObj != null)
			{
				String pkObj = (String)cctxObj.get("pk");
				if(pkObj == null || pkObj.isEmpty())
				{
					return null;
				}
				productKey = pkObj.toString();
				
				return productKey;
			}
			
			JSONObject tsdbCtxObj = (JSONObject) jsonPayload.get("tsdbCtx");
			
			if(tsdbCtxObj == null)
				return null;
			
			JSONObject cctxTsdbObj = (JSONObject) tsdbCtxObj.get("cctx");
			if(cctxTsdbObj == null)
				return null;
			
			String pkObj = (String)cctxTsdbObj.get("pk");
			if(pkObj == null || pkObj.isEmpty())
			{
				return null;
			}
			productKey = pkObj.toString();
			
			return productKey;
		} catch (Exception e) {
			Log.stackTraceLog(className, "getProductKeyfromReuest", "", "", "Exception - ", e);
		}
		return null;
	}
	
	/**
	 * Only JSON bodies are inspected; any other media type gives null without touching the stream.
	 */
	private static String getProductKeyFromRequestBody(ContainerRequestContext ctx)
	{
		if(MediaType.APPLICATION_JSON_TYPE.isCompatible(ctx.getMediaType())) 
		{
			try 
			{
				// Reading consumes the entity stream, so it is replaced below with a copy of the
				// same bytes for the resource method to read.
				String body = IOUtils.toString(ctx.getEntityStream(), StandardCharsets.UTF_8.name());
				// A body that is not a JSON object throws here, before the stream is restored;
				// that exception is not an IOException and reaches the caller.
				JsonElement parser = new JsonParser().parse(body).getAsJsonObject().get("productKey");
				if(parser == null)
					parser = new JsonParser().parse(body).getAsJsonObject().get("pk");
				
				if(ModuleDebugLevel.commonLogs > 2)
				Log.debugLog(className, "getProductKeyFromRequestBody", "", "", "parser =" + parser);
				InputStream in = new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
				ctx.setEntityStream(in);
				if (parser == null)
					return null;
				
				return parser.getAsString();
			} 
			catch (IOException e)
			{
				Log.stackTraceLog(className, "getProductKeyFromRequestBody", "", "", "Exception - ", e);
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Returns true to reject. The path must be listed in validateURLs.json with isValCmd true; its
	 * regex, per-URL or global, is then searched in the query values and then in the trimmed body.
	 * Unlisted paths and a false flag return false, and any exception returns true.
	 */
	public static boolean validateURLForCmd(String url, MultivaluedMap<String, String> queryParams, ContainerRequestContext ctx)
	{ 
		try
		{
			// The map is built locally and published in one volatile write, so readers see either
			// null or a complete map.
			if(urlInfoMap == null)
			{
				HashMap<String, URLInformation> tempMap = new HashMap<String, URLInformation>();
				File file = new File(Config.getWorkPath() +"/webapps/sys/validateURLs.json");
				if (file.exists() && file.isDirectory() == false)
				{
					JSONParser parser = new JSONParser();
					JSONObject jsonObject;
					try (FileReader reader = new FileReader(file))
					{
						jsonObject = (JSONObject) parser.parse(reader);
					}
					
					// globalFilter replaces the static default for all URLs.
					if(jsonObject.get("globalFilter") != null)
						cmdFilters = jsonObject.get("globalFilter").toString();
					
					JSONArray urlList = (JSONArray)jsonObject.get("urlList");
					JSONObject curJsonObj;
					Iterator i = urlList.iterator();
					while (i.hasNext()) 
					{
						curJsonObj = (JSONObject) i.next();
						if(curJsonObj.get("url") != null )
						{
							URLInformation info = new URLInformation();
							// Given the casts, isValCmd must be a JSON boolean and filters a JSON
							// string; entries without url are ignored.
							if(curJsonObj.get("isValCmd") != null)
								info.setCmdURLVal((Boolean)curJsonObj.get("isValCmd"));
							
							if(curJsonObj.get("filters") != null)
								info.setFilters((String)curJsonObj.get("filters"));
							
							tempMap.put(curJsonObj.get("url").toString(), info);
						}
					}
				}
				urlInfoMap = tempMap;
			}
			
			if(urlInfoMap == null || urlInfoMap.get(url) == null)
				return false;
			
			boolean validataProductKey = false;
			URLInformation info =  urlInfoMap.get(url);
			if(!info.isCmdURLVal())
				return false;
			Pattern pattern = Pattern.compile(cmdFilters);
			if(info.getFilters() != null)
			{
				System.out.println("provided filters are = " +  info.getFilters());
				pattern = Pattern.compile(info.getFilters());
			}
			// The query is matched in the printed form of its value lists; for example, ?a=x;y
			// gives "[[x;y]]", where ';' matches the default class.
			Matcher matcher = pattern.matcher(queryParams.values().toString());
			validataProductKey = matcher.find();
			
			if(!validataProductKey)
			{
				// The body is searched only when the query had no match.
				String payload = RestAPITokenValidation.getEntityBody(ctx).trim();
				if(!payload.equals(""))
					validataProductKey = pattern.matcher(payload).find();
			}

			Log.debugLogAlways(className, "validateURLForCmd", "", "", "is Special character are present in query param or body = " + validataProductKey + ".\nURL = " + url+"\nFilter = " + cmdFilters );
			
			return validataProductKey;
		}catch(Exception ex)
		{
			ex.printStackTrace();
			return true;
		}
	}
	
	/**
	 * Adds appendQuery after any existing query with '&'. The five-argument URI constructor quotes
	 * characters not legal in a URI, such as the spaces in the login timestamp, and on failure the
	 * original URI is returned unchanged.
	 */
	public static URI appendUri(URI uri, String appendQuery) throws URISyntaxException 
    {
		
		try
		{
	        String newQuery = uri.getQuery();
	        if (newQuery == null) 
	        {
	            newQuery = appendQuery;
	        } else 
	        {
	            newQuery += "&" + appendQuery;
	        }
        
	        return new URI(uri.getScheme(), uri.getAuthority(),
	                uri.getPath(), newQuery, uri.getFragment());
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return uri;
    }
    
    public static void main(String[] args) throws IOException
    {
    	String url = "http://10.10.50.19/DashboardServer/acl/user/registerUserSessionInfo?"+URLEncoder.encode("productKey=demouser:10.10.50.19:08-03-2018 10-52-57:null:MDC");
    }
}
