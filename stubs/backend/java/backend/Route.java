/* Part of the backend stand-in (see BackendServer): one endpoint; the returned object becomes the answer's data. */
package backend;

public interface Route {
    Object handle(Request req) throws ApiError;
}
