package app.security;

/** An IND-CPA cipher: encryption without integrity, to be paired with a MAC. */
public interface CipherEngine {
}
