package backend;

/**
 * Stand-in backend, matching area: the matching list and its requests.
 * Part of the backend stand-in (see Server); registers its endpoints in the constructor.
 */
public class Matching {
    private final Server s;

    Matching(Server s) {
        this.s = s;
    }
}
