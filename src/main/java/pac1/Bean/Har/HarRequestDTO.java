/*
 * Wraps a multi-valued request parameter map and offers single-value lookup plus a key string
 * built from the whole map.
 */
package pac1.Bean.Har;

import javax.ws.rs.core.MultivaluedMap;

public class HarRequestDTO {

    MultivaluedMap<String, String> paramMap = null;

    public HarRequestDTO(MultivaluedMap<String, String> paramMap){
        this.paramMap = paramMap;
    }

    public String getParameter(String paramKey) {
        if (paramMap == null) {
            return null;
        }
        // Returns only the first value for the key; extra values are ignored, and a missing key
        // yields null.
        return paramMap.getFirst(paramKey);
    }

    public MultivaluedMap<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(MultivaluedMap<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    @Override
    public String toString() {
        return "paramMap = " + paramMap;
    }

    public String etagKey(String key){
        // Appends the map's string form, so the key depends on its toString; with a null map the
        // result is key + "_null".
        return key + "_" + paramMap;
    }

}
