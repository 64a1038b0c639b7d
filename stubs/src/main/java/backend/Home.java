package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend, home area: recommended lists, search, user detail, likes, ads, speed-recommend.
 * Part of the backend stand-in (see Server); registers its endpoints in the constructor.
 */
public class Home {
    private final Server s;
    /** uid → the users that uid likes (index/likeuser). */
    final Map<Integer, Set<Integer>> likes = new HashMap<>();

    Home(Server s) {
        this.s = s;
    }

    /** Pairs of users who like each other (publicinfo's wc_dui). */
    int couples() {
        int n = 0;
        for (Map.Entry<Integer, Set<Integer>> e : likes.entrySet()) {
            for (int other : e.getValue()) {
                if (other > e.getKey() && likes.getOrDefault(other, new HashSet<>()).contains(e.getKey())) n++;
            }
        }
        return n;
    }
}
