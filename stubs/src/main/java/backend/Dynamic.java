package backend;

/**
 * Stand-in backend, dynamic area: the feed, comments, replies, likes, topics and reports.
 * Part of the backend stand-in (see Server); registers its endpoints in the constructor.
 */
public class Dynamic {
    private final Server s;

    Dynamic(Server s) {
        this.s = s;
    }
}
