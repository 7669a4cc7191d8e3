package pac1.Bean;

/**
 * Names of the custom fields ("_cav_...") that the product's browser writes into HAR entries,
 * read through edu.umass.cs.benchlab.har.HarCustomFields.getCustomFieldValue.
 */
public class HarCavCustomFields
{
  public static final String CAV_CACHE_STATE = "_cav_cache_state";
}
