/*
 * Mutable request object that carries the settings for one Kubernetes cluster and user as strings,
 * plus two directory paths and an operation name. Every field starts as an empty string, so
 * getters return "" rather than null until a setter runs. The one exception is ymlDirectoryPath,
 * which the constructor fills from the configured work path. Setters store whatever they are given
 * with no checks, so a null passed in is kept, and toString joins all twenty fields into one line.
 */
package pac1.Bean.nhUtil;

import pac1.Bean.Config;

public class RequestNH {

    /**
     * Cluster identity: a name and the server address, both kept exactly as given with no format
     * check.
     */
    private String kubeClusterName = "";
    private String kubeServerIP = "";

    /**
     * Cluster-side settings: the configuration type and TLS server name, then a type, data and
     * file-name triple for the cluster certificate. Nothing in this class links the type to which
     * of data or file name is filled in, so that choice rests with callers.
     */
    private String kubeClusterConfigrationType = "";

    private String kubeTLSServerName = "";

    private String kubeCluserCertificateType = "";

    private String kubeCluserCertificateData = "";

    private String kubeCluserCertificateFileName = "";

    /**
     * User-side settings: configuration type, a token, a name and password, then type, data and
     * file-name triples for the user certificate and the user key, in the same pattern as the
     * cluster certificate above.
     */
    private String kubeUserConfigrationType = "";

    private String kubeUserToken = "";

    private String kubeUserConfigrationName = "";

    private String kubeUserConfigrationPassword = "";

    private String kubeUserCertificateType = "";

    private String kubeUserCertificateData = "";

    private String kubeUserCertificateFileName = "";

    private String kubeUserKeyType = "";

    private String kubeUserKeyData = "";

    private String kubeUserKeyFileName = "";

    /**
     * Unlike ymlDirectoryPath, no default location is computed for this path, so it stays empty
     * until setCertDirectoryPath is called.
     */
    private String certDirectoryPath = "";

    private String ymlDirectoryPath = "";

    public String getCertDirectoryPath() {
        return certDirectoryPath;
    }

    /**
     * Builds the YAML directory by appending a fixed relative path to Config.getWorkPath(): a work
     * path of /w gives /w/netHavoc/kubernetes/conf/, ending in a slash. Java string concatenation
     * turns a null work path into the text "null" rather than throwing.
     */
    public RequestNH()
    {
        ymlDirectoryPath = Config.getWorkPath()+"/netHavoc/kubernetes/conf/";
    }

    public void setCertDirectoryPath(String certDirectoryPath) {
        this.certDirectoryPath = certDirectoryPath;
    }

    public String getYmlDirectoryPath() {
        return ymlDirectoryPath;
    }

    /**
     * Replaces the path the constructor computed; no trailing slash is added, so a value set here
     * keeps whatever ending it is given.
     */
    public void setYmlDirectoryPath(String ymlDirectoryPath) {
        this.ymlDirectoryPath = ymlDirectoryPath;
    }

    /**
     * Lists every field in declaration order, with token, password and key data written out as
     * stored. kubeOperation is declared below this method, but Java runs every field initializer
     * before any method can be called, so it already holds "" here.
     */
    @Override
    public String toString() {
        return "RequestNH [kubeClusterName=" + kubeClusterName + ", kubeServerIP=" + kubeServerIP
                + ", kubeClusterConfigrationType=" + kubeClusterConfigrationType + ", kubeTLSServerName="
                + kubeTLSServerName + ", kubeCluserCertificateType=" + kubeCluserCertificateType
                + ", kubeCluserCertificateData=" + kubeCluserCertificateData + ", kubeCluserCertificateFileName="
                + kubeCluserCertificateFileName + ", kubeUserConfigrationType=" + kubeUserConfigrationType
                + ", kubeUserToken=" + kubeUserToken + ", kubeUserConfigrationName=" + kubeUserConfigrationName
                + ", kubeUserConfigrationPassword=" + kubeUserConfigrationPassword + ", kubeUserCertificateType="
                + kubeUserCertificateType + ", kubeUserCertificateData=" + kubeUserCertificateData
                + ", kubeUserCertificateFileName=" + kubeUserCertificateFileName + ", kubeUserKeyType=" + kubeUserKeyType
                + ", kubeUserKeyData=" + kubeUserKeyData + ", kubeUserKeyFileName=" + kubeUserKeyFileName
                + ", certDirectoryPath=" + certDirectoryPath + ", ymlDirectoryPath=" + ymlDirectoryPath
                + ", kubeOperation=" + kubeOperation + "]";
    }

    private String kubeOperation = "";

    public String getKubeClusterName() {
        return kubeClusterName;
    }

    public void setKubeClusterName(String kubeClusterName) {
        this.kubeClusterName = kubeClusterName;
    }

    public String getKubeServerIP() {
        return kubeServerIP;
    }

    public void setKubeServerIP(String kubeServerIP) {
        this.kubeServerIP = kubeServerIP;
    }

    public String getKubeClusterConfigrationType() {
        return kubeClusterConfigrationType;
    }

    public void setKubeClusterConfigrationType(String kubeClusterConfigrationType) {
        this.kubeClusterConfigrationType = kubeClusterConfigrationType;
    }

    public String getKubeTLSServerName() {
        return kubeTLSServerName;
    }

    public void setKubeTLSServerName(String kubeTLSServerName) {
        this.kubeTLSServerName = kubeTLSServerName;
    }

    public String getKubeCluserCertificateType() {
        return kubeCluserCertificateType;
    }

    public void setKubeCluserCertificateType(String kubeCluserCertificateType) {
        this.kubeCluserCertificateType = kubeCluserCertificateType;
    }

    public String getKubeCluserCertificateData() {
        return kubeCluserCertificateData;
    }

    public void setKubeCluserCertificateData(String kubeCluserCertificateData) {
        this.kubeCluserCertificateData = kubeCluserCertificateData;
    }

    public String getKubeCluserCertificateFileName() {
        return kubeCluserCertificateFileName;
    }

    public void setKubeCluserCertificateFileName(String kubeCluserCertificateFileName) {
        this.kubeCluserCertificateFileName = kubeCluserCertificateFileName;
    }

    public String getKubeUserConfigrationType() {
        return kubeUserConfigrationType;
    }

    public void setKubeUserConfigrationType(String kubeUserConfigrationType) {
        this.kubeUserConfigrationType = kubeUserConfigrationType;
    }

    public String getKubeUserToken() {
        return kubeUserToken;
    }

    public void setKubeUserToken(String kubeUserToken) {
        this.kubeUserToken = kubeUserToken;
    }

    public String getKubeUserConfigrationName() {
        return kubeUserConfigrationName;
    }

    public void setKubeUserConfigrationName(String kubeUserConfigrationName) {
        this.kubeUserConfigrationName = kubeUserConfigrationName;
    }

    public String getKubeUserConfigrationPassword() {
        return kubeUserConfigrationPassword;
    }

    public void setKubeUserConfigrationPassword(String kubeUserConfigrationPassword) {
        this.kubeUserConfigrationPassword = kubeUserConfigrationPassword;
    }

    public String getKubeUserCertificateType() {
        return kubeUserCertificateType;
    }

    public void setKubeUserCertificateType(String kubeUserCertificateType) {
        this.kubeUserCertificateType = kubeUserCertificateType;
    }

    public String getKubeUserCertificateData() {
        return kubeUserCertificateData;
    }

    public void setKubeUserCertificateData(String kubeUserCertificateData) {
        this.kubeUserCertificateData = kubeUserCertificateData;
    }

    public String getKubeUserCertificateFileName() {
        return kubeUserCertificateFileName;
    }

    public void setKubeUserCertificateFileName(String kubeUserCertificateFileName) {
        this.kubeUserCertificateFileName = kubeUserCertificateFileName;
    }

    public String getKubeUserKeyType() {
        return kubeUserKeyType;
    }

    public void setKubeUserKeyType(String kubeUserKeyType) {
        this.kubeUserKeyType = kubeUserKeyType;
    }

    public String getKubeUserKeyData() {
        return kubeUserKeyData;
    }

    public void setKubeUserKeyData(String kubeUserKeyData) {
        this.kubeUserKeyData = kubeUserKeyData;
    }

    public String getKubeUserKeyFileName() {
        return kubeUserKeyFileName;
    }

    public void setKubeUserKeyFileName(String kubeUserKeyFileName) {
        this.kubeUserKeyFileName = kubeUserKeyFileName;
    }

    public String getKubeOperation() {
        return kubeOperation;
    }

    /**
     * Stored as given; inside this class the value is read only by its getter and toString.
     */
    public void setKubeOperation(String kubeOperation) {
        this.kubeOperation = kubeOperation;
    }
}
