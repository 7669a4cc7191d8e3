/*
 * Carries the settings of one test request, namely user, project, subproject, scenario, test mode
 * and work profile, filled either by the full constructor or by the no-argument constructor and
 * the setters.
 */
package pac1.Bean.jenkins;

public class JenkinsTestRequestDTO {
    private String username;
    private String project;
    private String subProject;
    private String scenario;
    /**
     * Holds T or N; TestMode.fromString maps only those exact codes and rejects any other.
     */
    private TestMode testMode;
    private String workProfile;

    /**
     * Leaves every field null until its setter is called.
     */
    public JenkinsTestRequestDTO() {
    }

    public JenkinsTestRequestDTO(String username, String project, String subProject, String scenario, TestMode testMode,
            String workProfile) {
        this.username = username;
        this.project = project;
        this.subProject = subProject;
        this.scenario = scenario;
        this.testMode = testMode;
        this.workProfile = workProfile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getSubProject() {
        return subProject;
    }

    public void setSubProject(String subProject) {
        this.subProject = subProject;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public TestMode getTestMode() {
        return testMode;
    }

    public void setTestMode(TestMode testMode) {
        this.testMode = testMode;
    }

    public String getWorkProfile() {
        return workProfile;
    }

    public void setWorkProfile(String workProfile) {
        this.workProfile = workProfile;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null shows as 'null' and an empty
        // string as ''. testMode prints its constant name, such as N, because the enum does not
        // override toString.
        return "JenkinsTestRequestDTO{" +
                "username='" + username + '\'' +
                ", project='" + project + '\'' +
                ", subProject='" + subProject + '\'' +
                ", scenario='" + scenario + '\'' +
                ", testMode=" + testMode +
                ", workProfile='" + workProfile + '\'' +
                '}';
    }
}
