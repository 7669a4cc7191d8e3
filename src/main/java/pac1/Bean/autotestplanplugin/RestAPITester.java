package pac1.Bean.autotestplanplugin;

/**
 * REST tester of the test-plan plugin. AutoTestPlanGeneration.start only declares one (the GitLab
 * calls go through GitLabServices), so it has no members.
 */
public class RestAPITester
{
}
