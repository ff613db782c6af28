/* Part of the backend stand-in (see BackendServer): an answer with code != 0. */
package backend;

public class ApiError extends Exception {
    public final int code;
    public final Object data;

    public ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }
}
