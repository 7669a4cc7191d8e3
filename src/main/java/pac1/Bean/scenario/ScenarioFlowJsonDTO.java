package pac1.Bean.scenario;

import java.util.LinkedHashMap;

/**
 * One flow of a script group in the scenario JSON (ScenarioGroupJsonDTO.flows). Nothing reads its
 * fields; it keeps them as they are, so a scenario read and written back with Gson
 * (ScenarioFileUtility) loses none of them.
 */
public class ScenarioFlowJsonDTO extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
