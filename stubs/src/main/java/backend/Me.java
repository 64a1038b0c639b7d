package backend;

/**
 * Stand-in backend, me area: profile editors, photos, tags, certifications, settings, black list, likes, coupons, gifts, wallet and payments (unpaid).
 * Part of the backend stand-in (see Server); registers its endpoints in the constructor.
 */
public class Me {
    private final Server s;

    Me(Server s) {
        this.s = s;
    }
}
