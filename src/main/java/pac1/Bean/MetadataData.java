/*
 * Holds one metadata row's entity id, metatype and entity name, defaulting to -1 and NA.
 */
package pac1.Bean;

class MetadataData
{
  long id = -1, mid = -1;
  String name = "NA";

  MetadataData(long id, long mid, String name)
  {
      this.id = id;
      this.mid = mid;
      this.name = name;
  }
}
