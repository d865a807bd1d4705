package maps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import tuples.ValuePair;

/** Builds read-only maps from pairs. */
public final class MapBuilder {
    private MapBuilder() {
    }

    /**
     * The map keeps the pairs' order; a later pair with the same key wins. Not generic on purpose:
     * javac then types a long list of pairs one pair at a time instead of all at once.
     */
    @SafeVarargs
    public static Map<String, String> of(ValuePair<String, String>... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (ValuePair<String, String> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return Collections.unmodifiableMap(map);
    }
}
