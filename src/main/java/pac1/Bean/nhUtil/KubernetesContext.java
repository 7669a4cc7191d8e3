/*
 * Plain holder for the four strings that name a Kubernetes context: its cluster, user, namespace
 * and context name. Each field has only a getter and a setter with no checks, and all four stay
 * null until they are set.
 */
package pac1.Bean.nhUtil;

public class KubernetesContext {

    private String contextClusterName;
    private String contextUserName;
    private String contextNameSpace;
    private String contextName;
    public String getContextClusterName() {
        return contextClusterName;
    }

    public void setContextClusterName(String contextClusterName) {
        this.contextClusterName = contextClusterName;
    }

    public String getContextUserName() {
        return contextUserName;
    }

    public void setContextUserName(String contextUserName) {
        this.contextUserName = contextUserName;
    }

    public String getContextNameSpace() {
        return contextNameSpace;
    }

    public void setContextNameSpace(String contextNameSpace) {
        this.contextNameSpace = contextNameSpace;
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }



}
