package backend;

/**
 * Stand-in backend, message area: messages, visitors, hearts, notifications, chat counts and limits, pull wires.
 * Part of the backend stand-in (see Server); registers its endpoints in the constructor.
 */
public class Message {
    private final Server s;

    Message(Server s) {
        this.s = s;
    }
}
