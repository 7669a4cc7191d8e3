// Stand-in for the maker's test-asset library (org.dorrerio.main.testasset.main.TestAssetProfile): the
// active work profile of each workspace, kept in memory for the running program; "default" until set.
package org.dorrerio.main.testasset.main;

import java.util.concurrent.ConcurrentHashMap;

public class TestAssetProfile
{
  private static final ConcurrentHashMap<String, String> activeProfiles = new ConcurrentHashMap<String, String>();

  public static String getActiveWorkProfile(String workspace)
  {
    return activeProfiles.getOrDefault(workspace, "default");
  }

  public static void setActiveWorkProfile(String workspace, String workProfile)
  {
    activeProfiles.put(workspace, workProfile);
  }

  public static void deleteWorkProfile(String workspace)
  {
    activeProfiles.remove(workspace);
  }
}
