/*
 * Holds one geo map location, set once by the constructor and never changed, since no setters
 * exist; it is serializable and printable.
 */
package pac1.Bean.GeoMap;

import java.io.Serializable;

/**
 * One location of the geo map data file: its id, region, country and coordinates.
 */
public class GeoMapLocationDataDTO implements Serializable
{
  private static final long serialVersionUID = 1L;
  private int locationId;
  private String region;
  private String country;
  private double latitude;
  private double longitude;

  public GeoMapLocationDataDTO(int locationId, String region, String country, double latitude, double longitude)
  {
    this.locationId = locationId;
    this.region = region;
    this.country = country;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * Prints all five fields, so two locations can be told apart by their output.
   */
  @Override
  public String toString()
  {
    return "GeoMapLocationDataDTO [locationId=" + locationId + ", region=" + region + ", country=" + country + ", latitude=" + latitude + ", longitude=" + longitude + "]";
  }
}
