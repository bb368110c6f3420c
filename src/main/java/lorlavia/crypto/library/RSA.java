/*
 * Hands out the two roles: one Host that is created lazily and then reused, and one Sender whose
 * key is replaced on each senderRole call.
 */
package lorlavia.crypto.library;

public class RSA {
    private Host host = null;
    private Sender sender = new Sender();

    public RSA() {
    }

    public Host hostRole() {
        if (host == null) {
            host = new Host();
        }
        return host;
    }

    public Sender senderRole(long[] publicKey) {
        sender.putNewPublicKey(publicKey);
        return sender;
    }
}
