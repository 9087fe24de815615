/* Part of the stand-in server (stubs/server): one "<name>.php" of the app's server. */
package stubs.server;

public interface Endpoint {
    /** Returns the body the app parses: a JSON array, or the plain text that it compares. */
    String handle(Req req) throws Exception;
}
