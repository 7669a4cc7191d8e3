package pac1.Bean;

/**
 * What is known of one service in the service cache (NetOceanServiceCache maps service names to it).
 */
public class NetOceanServiceMetaData
{
}
