package pac1.Bean;

/** A tier of the topology: id, name and the signed-in user's permission on it. */
public class NDTierDTO {
  String tierId, tierName, permission;

  public NDTierDTO(String tierId, String tierName, String permission) {
    this.tierId = tierId;
    this.tierName = tierName;
    this.permission = permission;
  }

  public String getTierId() { return tierId; }
  public String getTierName() { return tierName; }
  public String getPermission() { return permission; }
}
