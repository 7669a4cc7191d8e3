/*
 * Wraps read-only calls to the GitLab REST API v4: projects, branches, commits, comparisons, raw
 * files and commit diffs. Each request method builds a URL from GITLAP_REMOTE, a resource path and
 * the access token as a query parameter, then fetches it through
 * AutoTestPlanGeneration.getHttpResponse. The shared JsonParser turns the response body into a
 * JsonArray or JsonObject. The base URL, token and default path are set once by a constructor,
 * either from its arguments or from gitconfig.json, and every request method reads them. Request
 * failures are logged and returned as null rather than thrown, and every logged request URL first
 * has its token masked by maskToken.
 */
package pac1.Bean.autotestplanplugin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;
import java.net.URLEncoder;

import pac1.Bean.Config;
import pac1.Bean.Log;

// For getting the repositories

public class GitLabServices {
     
    private String className = "GitLabServices";
    /**
     * Scheme, host and port only; each request appends a path starting with /api/v4.
     */
    public String GITLAP_REMOTE =  "http://0.0.0.0:0000/";
    public String GITLAP_IP    =  "http://0.0.0.0:0000/gitlabadmin/";
    public String ACCESS_TOKEN =  "YOUR_ACCESS_TOKEN";
    /**
     * Default commit path filter, used by GetCommitedList when the caller passes no file path.
     */
    public String GIT_PATH =  "web";
    Gson gson = new Gson();
    JsonParser parser = new JsonParser();

    /**
     * Takes the base URL and token directly; GIT_PATH and GITLAP_IP keep their field defaults.
     */
    public GitLabServices(String GITLAP_REMOTE, String ACCESS_TOKEN) 
    {
       this.GITLAP_REMOTE = GITLAP_REMOTE;
       this.ACCESS_TOKEN  = ACCESS_TOKEN;
    }

    /**
     * Reads access_token, gitip and path from gitconfig.json in the work path. If the file is
     * empty or unreadable, all fields keep their defaults. A missing key raises an exception that
     * is logged, and the fields assigned before that key keep their new values.
     */
    public GitLabServices() 
    {
        String dataFromFIle = "";
        JsonObject  gitconfigObject = null;
        
        try 
        {
           dataFromFIle = AutoTestPlanGeneration.readDataFromFile(Config.getWorkPath() + "/webapps/sys/nettest/" + "gitconfig.json");
           
           if(dataFromFIle == null || dataFromFIle.equals(""))
               return;
           
           gitconfigObject = (JsonObject) parser.parse(dataFromFIle);
           
           this.ACCESS_TOKEN  = gitconfigObject.get("access_token").getAsString();
           this.GITLAP_IP     = gitconfigObject.get("gitip").getAsString();
           
           URL url= new URL(GITLAP_IP);
           // Drops the path from gitip and always adds an explicit port: an http address with no
           // port gets 80 and an https one gets 443, while an explicit port is kept.
           GITLAP_REMOTE = url.getProtocol() + "://" + url.getHost()+":"+(url.getPort() == -1 ? url.getDefaultPort() : url.getPort());

           this.GIT_PATH      = gitconfigObject.get("path").getAsString();
        }
        catch(Exception ex)
        {
            Log.stackTraceLog(className, "GitLabServices","", "", "Exception:", ex);
        }
    }

    // Hides the access token value of a request url before it is logged
    private String maskToken(String url)
    {
        // Replaces everything up to the next ampersand or the end of the string, so
        // "access_token=abc&x=1" becomes "access_token=****&x=1".
        return url.replaceAll("access_token=[^&]*", "access_token=****");
    }

    /**
     * Requests the project list with no paging parameters, so it gets whatever single page the
     * server returns. A body that is not a JSON array fails the cast, and the caught exception
     * makes the result null.
     */
    public  JsonArray GetGitLabProjects()
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;

        Log.debugLog(className, "GetGitLabProjects","", "method start", ""); 
        try {
               requestUrl = GITLAP_REMOTE + "/api/v4/projects?access_token=" + ACCESS_TOKEN;
               Log.debugLog(className, "GetGitLabProjects","", "method start","requestUrl " + maskToken(requestUrl)); 
                    
               responseDetails =  AutoTestPlanGeneration.getHttpResponse(requestUrl);

               if(!responseDetails.equals(""))
                    GitLabRespose = (JsonArray) parser.parse(responseDetails); 
        }
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetGitLabProjects","", "", "Exception:", ex);
            GitLabRespose = null;
        }

        return GitLabRespose;
    }

    public  JsonObject GetGitLabProjectDetails(int projectId)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonObject  GitLabRespose = null;

        Log.debugLog(className, "GetGitLabProjectDetails","", "method start", ""); 
        try {
                // Zero is treated as no project, and null is returned without making a request.
                if(projectId == 0)
                    return null;
        
                requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "?&access_token=" + ACCESS_TOKEN;
                Log.debugLog(className, "GetGitLabProjectDetails","", "method start","requestUrl "+maskToken(requestUrl));
                responseDetails = AutoTestPlanGeneration.getHttpResponse(requestUrl);

                if(!responseDetails.equals(""))
                    GitLabRespose = (JsonObject)parser.parse(responseDetails); 
        } 
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetGitLabProjectDetails","", "", "Exception:", ex);
            GitLabRespose = null;
        }
        return GitLabRespose;
    }

    public  JsonArray GetGitLabProjectSearchByName(String search)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;

        Log.debugLog(className, "GetGitLabProjectSearchByName","", "method start", ""); 
                    
        try {
                // A null search throws, and the catch turns that into a null result; this URL is
                // not written to the debug log.
                if(search.equals(""))
                    return null;

                responseDetails= AutoTestPlanGeneration.getHttpResponse(GITLAP_REMOTE + "/api/v4/search?scope=projects&search=" + URLEncoder.encode(search) + "&access_token=" + ACCESS_TOKEN);
                if(!responseDetails.equals(""))
                    GitLabRespose = (JsonArray) parser.parse(responseDetails);
        } 
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetGitLabProjectSearchByName","", "", "Exception:", ex);
            GitLabRespose = null;
        }

        return GitLabRespose;
    }

    public  JsonArray GetGitLabbranches(int projectId)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;

        Log.debugLog(className, "GetGitLabbranches","", "method start", ""); 
              
        try {
               if(projectId == 0 )
                   return null;
        
               requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "/repository/branches?access_token=" + ACCESS_TOKEN;
               Log.debugLog(className, "GetGitLabbranches","", "method start","requestUrl "+maskToken(requestUrl));       
         
               responseDetails =  AutoTestPlanGeneration.getHttpResponse (requestUrl);

                if(!responseDetails.equals(""))
                    GitLabRespose = (JsonArray) parser.parse(responseDetails); 
        }
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetGitLabbranches","", "", "Exception:", ex);
            GitLabRespose = null;
        }

        return GitLabRespose;
    }

    public  JsonArray GetGitLabbranchesSearchByName(int projectId, String search)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;

        Log.debugLog(className, "GetGitLabbranchesSearchByName","", "method start", ""); 
              
        try {
               if(projectId == 0 )
                   return null;
        
               // The server filters branch names by the search text; a null search fails in
               // URLEncoder and yields null.
               requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "/repository/branches?search=" + URLEncoder.encode(search) + "&access_token=" + ACCESS_TOKEN;
               Log.debugLog(className, "GetGitLabbranchesSearchByName","", "", "requestUrl "+maskToken(requestUrl) );       
         
               responseDetails =  AutoTestPlanGeneration.getHttpResponse (requestUrl);

               if(!responseDetails.equals(""))
                    GitLabRespose = (JsonArray) parser.parse(responseDetails); 
        }
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetGitLabbranchesSearchByName","", "", "Exception:", ex);
            GitLabRespose = null;
        }

        return GitLabRespose;
    }

    public  JsonArray GetGitLabBranchDetails(int projectId,String branchesName)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;

        Log.debugLog(className, "GetGitLabBranchDetails","", "method start", ""); 
              
        try {
               if(projectId == 0 )
                   return null;
        
               // The branch name is URL-encoded so names with slashes stay a single path segment.
               requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "/repository/branches/"+URLEncoder.encode(branchesName)+"?access_token=" + ACCESS_TOKEN;
               Log.debugLog(className, "GetGitLabBranchDetails","", "", "requestUrl "+maskToken(requestUrl) );       
         
               responseDetails =  AutoTestPlanGeneration.getHttpResponse (requestUrl);

               if(!responseDetails.equals(""))
               {
                    // The endpoint returns one object, which is wrapped in a one-element array so
                    // callers get the same type as the other branch methods.
                    GitLabRespose = new JsonArray();
                    GitLabRespose.add(parser.parse(responseDetails));
               }

        } 
        catch (Exception ex)	
        {
            Log.stackTraceLog(className, "GetGitLabBranchDetails","", "", "Exception:", ex);
            GitLabRespose = null;
        }

        return GitLabRespose;
    }
  
    public  JsonArray  GetCommitList(int projectId,String branchName)
    {
        if(projectId == 0 || branchName.equals(""))
           return null;

        // An empty file path makes GetCommitedList fall back to GIT_PATH, and a per-page value of
        // 0 becomes 20.
        return  GetCommitedList(projectId,branchName,"","","",0);
    }

    public  JsonArray  GetCommitList(int projectId,String branchName, String filpePath)
    {
        if(projectId == 0 || branchName.equals("") || filpePath.equals(""))
           return null;

        return  GetCommitedList(projectId,branchName,filpePath,"","",0);
    }

    public  JsonArray  GetCommitList(int projectId,String branchName, String filpePath, int perPage)
    {
        if(projectId == 0 || branchName.equals("") || filpePath.equals(""))
            return null;

        // Null since and until are treated as empty by GetCommitedList, so no date bounds are
        // sent.
        return  GetCommitedList(projectId,branchName,filpePath,null,null,perPage);
    }

    /**
     * The file path may be empty here, in which case GIT_PATH filters the commits.
     */
    public  JsonArray  GetCommitList(int projectId,String branchName, String filpePath, String since)
    {
        if(projectId == 0 || branchName.equals("") || since.equals(""))
            return null;

        return  GetCommitedList(projectId,branchName,filpePath,since,null,0);
    }

    /**
     * Builds optional query parameters and appends only the non-empty ones. For project 7, branch
     * main, an empty file path, GIT_PATH "web", no dates and perPage 0, the request is
     * "/api/v4/projects/7/repository/commits?ref_name=main&path=web&per_page=20&access_token=…".
     */
    public JsonArray  GetCommitedList(int projectId,String branchName,String filpePath,String since,String until,int perPage)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;
        String paramfilpePath = "";
        String paramSince = "";
        String paramUntil = "";
        String paramperPage = "";

        Log.debugLog(className, "GetCommitedList","", "method start", "");       
        try {

                if(projectId == 0 || branchName.equals(""))
                    return null;

               // Any non-positive page size becomes 20.
               if(perPage == 0 || perPage < 0)
                   perPage = 20; 

               if(GIT_PATH != null && !GIT_PATH.equals(""))
                  paramfilpePath = "&path=" + URLEncoder.encode(GIT_PATH);

               // A caller-supplied path replaces the GIT_PATH default rather than adding to it.
               if(filpePath != null && !filpePath.equals(""))
                  paramfilpePath = "&path=" + URLEncoder.encode(filpePath);

               if(since != null && !since.equals(""))
                  paramSince = "&since=" + URLEncoder.encode(since);

               if(until != null && !until.equals(""))
                  paramUntil = "&until=" + URLEncoder.encode(until);

                if(perPage != 0)
                   paramperPage = "&per_page=" + perPage;

               if(!branchName.equals(""))
               {
                   requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "/repository/commits?ref_name=" + URLEncoder.encode(branchName) + paramfilpePath + paramSince + paramUntil + paramperPage + "&access_token=" + ACCESS_TOKEN;
         
                   Log.debugLog(className, "GetCommitedList","", "", "requestUrl " + maskToken(requestUrl));       
                   responseDetails =  AutoTestPlanGeneration.getHttpResponse(requestUrl);

                   
                   // Only bodies starting with "[" are parsed, so an error object from the server
                   // yields null without an exception.
                   if (!responseDetails.equals("") &&  responseDetails.startsWith("[") )
                        GitLabRespose = (JsonArray) parser.parse(responseDetails);
               }
        }
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetCommitedList ","", "", "Exception:", ex);
            GitLabRespose = null; 
        }
        return  GitLabRespose;
    }
    
    public JsonArray  GetComparedCommitList(int projectId,String fromCommit,String toCommit)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;
        JsonObject tempObject = null;
        
        try {

                if(projectId == 0 )
                    return null;

                if(fromCommit == null || fromCommit.equals("") || toCommit == null || toCommit.equals(""))
                    return null;

                requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "/repository/compare?from=" + URLEncoder.encode(fromCommit) + "&to=" + URLEncoder.encode(toCommit) + "&access_token=" + ACCESS_TOKEN;
                Log.debugLog(className, "GetComparedCommitList","", "", "requestUrl " + maskToken(requestUrl));       
                responseDetails =  AutoTestPlanGeneration.getHttpResponse(requestUrl);
                
                if(responseDetails != null)
                {
                  tempObject = (JsonObject) parser.parse(responseDetails);
                  // Keeps only the commits array of the comparison result and drops the other
                  // fields; a missing commits key throws, which is caught and yields null.
                  GitLabRespose = tempObject.get("commits").getAsJsonArray();
                }
        
        }  
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetComparedCommitList","", "", "Exception:", ex);
            GitLabRespose = null;
        }
        return  GitLabRespose;
    }

    public  String  GetCommitedRawData(int projectId,String filpePath,String refName)
    {
        String requestUrl = "";
        String responseDetails = "";
        String paramfilpePath = "";

        try {
                if(projectId == 0 && filpePath == null)
                   return "";

                if(filpePath.equals(""))
                    return "";

                // The whole path is encoded, so slashes become %2F and the file path stays one
                // path segment.
                paramfilpePath = URLEncoder.encode(filpePath);

                requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "/repository/files/" + paramfilpePath + "/raw?ref=" + refName + "&access_token=" + ACCESS_TOKEN;
                Log.debugLog(className, "GetCommitedRawData","", "", "requestUrl " + maskToken(requestUrl));       
                responseDetails =  AutoTestPlanGeneration.getHttpResponse(requestUrl);

                // Returns file content as plain text: an empty string for an empty path or body,
                // and null when an exception occurs.
                if(responseDetails.equals(""))
                    return "";
        }
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetCommitedRawData","", "", "Exception:", ex);
            return null;
        }

        return responseDetails;  
    }

    /**
     * Returns the per-file diff array for one commit; an empty commit id yields null, and a body
     * that is not a JSON array yields null through the caught cast failure.
     */
    public JsonArray  GetCommitedDiffDetails(int projectId,String commitId)
    {
        String requestUrl = "";
        String responseDetails = "";
        JsonArray  GitLabRespose = null;

        try {

                if(projectId == 0 && commitId == null)
                    return new JsonArray();

                if(commitId.equals(""))
                    return null;

                requestUrl = GITLAP_REMOTE + "/api/v4/projects/" + projectId + "/repository/commits/" + commitId + "/diff?&access_token=" + ACCESS_TOKEN;
                Log.debugLog(className, "GetCommitedDiffDetails","", "", "requestUrl " + maskToken(requestUrl));       
                responseDetails =  AutoTestPlanGeneration.getHttpResponse(requestUrl);

                if(!responseDetails.equals(""))
                    GitLabRespose = (JsonArray)parser.parse(responseDetails); 
        }
        catch (Exception ex) 
        {
            Log.stackTraceLog(className, "GetCommitedDiffDetails ","", "", "Exception:", ex);
            GitLabRespose = null;
        }

        return  GitLabRespose;
    }
}
